/*
 * Builds a Swing window that plots a week of synthetic hourly values against a date x axis and a
 * numeric y axis, with a range slider underneath. Data flows from the slider model to the shared
 * window interval, on which the x transform was built. Both transforms send change events that
 * repaint the plot content, and resizing the content sets their pixel sizes. Slider callbacks are
 * moved onto the event thread before they touch the interval.
 */
package com.daltevex.plot;

import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.plot.guide.AbstractAxisGuide;
import com.daltevex.plot.guide.DateOneDScreenTransformAxisGuide;
import com.daltevex.plot.guide.Guide;
import com.daltevex.slider.RangeSliderEvent;
import com.daltevex.slider.RangeSliderListener;
import com.daltevex.slider.RangeSliderView;
import com.daltevex.slider.SimpleRangeSliderModel;
import com.daltevex.slider.SwingRangeSliderView;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;
import com.daltevex.transform.SimpleOneDScreenTransform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A week of hourly values on a plot with a date axis and a numeric axis; the range slider below
 * sets the visible date range.
 */
public class PlotSliderExample {
    private static final long HOUR = 3600000L;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createFrame().setVisible(true);
            }
        });
    }

    static JFrame createFrame() {
        final long t0 = 1709251200000L; // 2024-03-01 00:00 UTC
        // There are 7 * 24 = 168 points, one per hour, so the last point sits 167 hours after t0,
        // which is t1.
        final double[] values = new double[7 * 24];
        for (int i = 0; i < values.length; i++) {
            // A daily wave of amplitude 30 around 50 plus a slow wave of amplitude 10 keeps every
            // value between 10 and 90, inside the fixed y range 0 to 100.
            values[i] = 50 + 30 * Math.sin(2 * Math.PI * i / 24) + 10 * Math.sin(i / 17.0);
        }
        final long t1 = t0 + (values.length - 1) * HOUR;

        // The window starts covering all the data, from t0 to t1.
        final SimpleBoundedInterval window = new SimpleBoundedInterval(t0, t1 - t0);
        final SimpleOneDScreenTransform xT = new SimpleOneDScreenTransform(window, 0);
        // start 100 at the top pixel, end 0 at the bottom: the y axis grows upward
        final SimpleOneDScreenTransform yT = new SimpleOneDScreenTransform(new SimpleBoundedInterval(100, -100), 0);

        final DateOneDScreenTransformAxisGuide xGuide =
                new DateOneDScreenTransformAxisGuide(DateOneDScreenTransformAxisGuide.Type.Bottom, xT);
        final AbstractAxisGuide yGuide = new AbstractAxisGuide(Guide.Type.Left, yT) { };
        Font font = new Font("Tahoma", Font.PLAIN, 10);
        xGuide.setFont(font);
        yGuide.setFont(font);
        AxisPlotPanel plot = AxisPlotPanel.create(xGuide, yGuide);
        // Each guide is given the panel after the panel has been created from both guides.
        xGuide.setPanel(plot);
        yGuide.setPanel(plot);

        final JComponent content = new JComponent() {
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                // The background is painted first, then the grid, then the data line, so the line
                // is drawn over the grid.
                g2.setColor(Color.white);
                g2.fillRect(0, 0, getWidth(), getHeight());
                g2.setColor(new Color(225, 225, 225));
                xGuide.drawGrid(g2, getSize());
                yGuide.drawGrid(g2, getSize());
                g2.setColor(Color.blue);
                // Each step draws the segment from point i - 1 to point i, giving 167 segments for
                // 168 values.
                for (int i = 1; i < values.length; i++) {
                    g2.drawLine(xT.worldToScreen(t0 + (i - 1) * HOUR), yT.worldToScreen(values[i - 1]),
                            xT.worldToScreen(t0 + i * HOUR), yT.worldToScreen(values[i]));
                }
            }
        };
        content.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // The transforms get the content's width and height on each resize.
                xT.setScreenSize(content.getWidth());
                yT.setScreenSize(content.getHeight());
            }
        });
        ScreenTransformListener repaint = new ScreenTransformListener() {
            public void transformChanged(ScreenTransformEvent event) {
                content.repaint();
            }
        };
        xT.addScreenTransformListener(repaint);
        yT.addScreenTransformListener(repaint);
        plot.addComponent(content);

        // The slider's full scale is the whole data range, t0 to t1.
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(t0, t1);
        // the slider's timer calls back off the event thread, so the window is set on it
        model.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(final RangeSliderEvent event) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // The slider reports a minimum and a maximum, while the window takes a
                        // start and an extent, hence the difference.
                        window.setValue(event.getRangeMinimum(), event.getRangeMaximum() - event.getRangeMinimum());
                    }
                });
            }

            public void sliderScaleChanged(RangeSliderEvent event) {
            }
        });
        SwingRangeSliderView slider = new SwingRangeSliderView();
        slider.getOrientation().setValue(RangeSliderView.Orientation.Horizontal);
        slider.setModel(model);
        slider.getNativeComponent().setPreferredSize(new Dimension(600, 30));

        JFrame frame = new JFrame("Plot and range slider");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(plot, BorderLayout.CENTER);
        frame.add(slider.getNativeComponent(), BorderLayout.SOUTH);
        frame.setSize(800, 450);
        return frame;
    }
}
