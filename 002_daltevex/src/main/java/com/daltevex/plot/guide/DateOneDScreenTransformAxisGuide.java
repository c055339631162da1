/*
 * Draws a horizontal date axis strip whose tick positions follow a OneDScreenTransform. The
 * transform's world range, read as epoch milliseconds, is pushed into a lazily created ValueAxis,
 * and the ticks that axis produces are mapped back to pixels with worldToScreen. paintComponent
 * draws UTC night bands, short tick marks and centred labels, while drawGrid draws the same ticks
 * as full-height lines on another surface. A listener on the current transform repaints the strip
 * and asks the optional panel to revalidate whenever the transform changes. Neither painting path
 * draws anything until a transform is set and its minimum is below its maximum.
 */
package com.daltevex.plot.guide;

import com.daltevex.plot.AxisPlotPanel;
import com.daltevex.transform.OneDScreenTransform;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.text.Format;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateOneDScreenTransformAxisGuide extends AbstractAxisGuide {
    /**
     * Day boundaries for the night bands are taken in UTC, and this one calendar is mutated on
     * every paint.
     */
    private final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    private final Color labelColor = Color.black;

    private final Color frameColor = new Color(215, 215, 211);
    private final Type type;
    private OneDScreenTransform coordinateAxis;
    private ValueAxis axis;
    private Format format;
    private Color gridLinesColor = new Color(199, 199, 196);
    private boolean drawFrame = false;
    private boolean drawNight = true;
    /**
     * Used only by the transform listener; while it is null, a transform change just repaints.
     */
    private AxisPlotPanel panel;
    private final ScreenTransformListener transformListener = new ScreenTransformListener() {
        @Override
        public void transformChanged(ScreenTransformEvent event) {
            repaint();
            if (panel != null) { panel.valideAxis(); }
        }
    };

    public DateOneDScreenTransformAxisGuide(Type type, OneDScreenTransform coordinateAxis) {
        this(type);
        setCoordinateAxis(coordinateAxis);
    }

    public DateOneDScreenTransformAxisGuide(Type type) {
        super();
        this.type = type;
    }

    public void setPanel(AxisPlotPanel panel) {
        this.panel = panel;
    }

    /**
     * The axis reserves space on the bottom edge and 4 pixels of padding are added to it; with no
     * graphics context to measure text, 0 is returned.
     */
    public double computeSpace(Graphics2D g2, Rectangle plotArea) {
        if (g2 != null) {
            AxisSpace space = new AxisSpace();
            getOrCreateAxis().reserveSpace(g2, plotArea, Edge.Bottom, space);
            return space.getBottom() + 4;
        } else {
            return 0;
        }
    }

    /**
     * The format is also kept so that an axis created later by getOrCreateAxis receives it.
     */
    public void setFormat(Format format) {
        this.format = format;
        if (axis != null) { axis.setFormatOverride(format); }
        repaint();
    }

    /**
     * Each tick becomes a vertical line across the whole given height, drawn in whatever colour g2
     * already has.
     */
    public void drawGrid(Graphics2D g2, Dimension size) {
        if (coordinateAxis != null) {
            final Rectangle2D.Float drawArea = new Rectangle2D.Float(0, 0, size.width, size.height);

            double start = coordinateAxis.getWorldMin();
            double end = coordinateAxis.getWorldMax();

            if (start < end) {
                getOrCreateAxis().setRange(start, end);
                // The raw-list cast lets the ticks be read as DateTicks; each element must be a
                // DateTick or the loop throws ClassCastException.
                List<DateTick> ticks = (List<DateTick>) (List) getOrCreateAxis().refreshTicks(g2, drawArea, Edge.Bottom);

                for (DateTick tick : ticks) {
                    final int x = coordinateAxis.worldToScreen(tick.getValue());
                    g2.drawLine(x, 0, x, size.height);
                }
            }
        }
    }

    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        final Dimension size = getSize();

        if (coordinateAxis != null) {
            final Graphics2D g2 = (Graphics2D) graphics;
            final Rectangle2D.Float drawArea = new Rectangle2D.Float(0, 0, size.width, size.height);

            double start = coordinateAxis.getWorldMin();
            double end = coordinateAxis.getWorldMax();
            if (start < end) {
                getOrCreateAxis().setRange(start, end);
                List<DateTick> ticks = (List<DateTick>) (List) getOrCreateAxis().refreshTicks(g2, drawArea, Edge.Bottom);

                g2.setColor(Color.darkGray);
                // The 4-pixel night strip uses the bottom rows for Top and the top rows for
                // Bottom.
                if (drawNight) {
                    int y, h;
                    calendar.setTimeInMillis((long) start);
                    switch (type) {
                        case Top:
                            y = size.height - 4;
                            h = 4;
                            break;
                        case Bottom:
                            y = 0;
                            h = 4;
                            break;
                        default:
                            y = h = 0;
                            break;
                    }
                    // Shade the night hours (00:00-06:00 and 18:00-24:00) of each day in range
                    do {
                        // Each pass first resets to midnight of the calendar's current day, so the
                        // 23:59:59.999 left by the previous pass plus one day lands on the next
                        // day.
                        calendar.set(Calendar.HOUR_OF_DAY, 0); calendar.set(Calendar.MINUTE, 0); calendar.set(Calendar.SECOND, 0); calendar.set(Calendar.MILLISECOND, 0);
                        int x1 = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 6);
                        int x2 = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        // A width of x2 - x1 + 1 includes both end pixels.
                        g2.fillRect(x1, y, x2 - x1 + 1, h);

                        calendar.set(Calendar.HOUR_OF_DAY, 18);
                        x1 = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, 23); calendar.set(Calendar.MINUTE, 59); calendar.set(Calendar.SECOND, 59); calendar.set(Calendar.MILLISECOND, 999);
                        x2 = coordinateAxis.worldToScreen(calendar.getTimeInMillis());
                        g2.fillRect(x1, y, x2 - x1 + 1, h);
                        // The loop goes on while the new day's 23:59:59.999 is before end plus one
                        // day (8.64E07 ms). With start at 10:00 on day D and end at 03:00 on D+1,
                        // days D and D+1 are shaded, and the check after D+1 (23:59:59.999 on D+2,
                        // later than 03:00 on D+2) stops it.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    } while (calendar.getTimeInMillis() < end + 8.64E07);
                }

                // For Top, the 5-pixel tick marks sit at the bottom with label baselines just
                // above them; for Bottom, the marks hang from the top and the baselines sit 2
                // pixels above the bottom.
                final int y1, y2, y;
                switch (type) {
                    case Top:
                        y1 = size.height - 5;
                        y2 = size.height;
                        y = size.height - 6;
                        break;
                    case Bottom:
                        y1 = 0;
                        y2 = 5;
                        y = size.height - 2;
                        break;
                    default:
                        y1 = y2 = y = 0;
                        break;
                }
                for (DateTick tick : ticks) {
                    final int x = coordinateAxis.worldToScreen(tick.getValue());

                    g2.setColor(gridLinesColor);
                    g2.drawLine(x, y1, x, y2);

                    g2.setColor(labelColor);
                    String text = tick.getText();
                    // Shifting left by half the string width (>> 1) centres the label, so a
                    // 30-pixel label at x = 100 starts at 85.
                    g2.drawString(text, x - (g2.getFontMetrics().stringWidth(text) >> 1), y);
                }
                // The frame is drawn last so that it lies over the bands and ticks.
                if (drawFrame) {
                    graphics.setColor(frameColor);
                    graphics.drawRect(0, 0, size.width - 1, size.height - 1);
                }
            }
        }
    }

    /**
     * Created on first use with a 10-point plain Tahoma tick font, taking any format set earlier.
     */
    private ValueAxis getOrCreateAxis() {
        if (axis == null) {
            axis = new DateAxis();
            axis.setTickLabelFont(new Font("Tahoma", Font.PLAIN, 10));
            if (format != null) { axis.setFormatOverride(format); }
        }

        return axis;
    }

    /**
     * The axis is stored as it is; the kept format reaches it only through a later setFormat call.
     */
    public void setAxis(ValueAxis axis) {
        this.axis = axis;
        repaint();
    }

    public void setGridLinesColor(Color gridLinesColor) {
        this.gridLinesColor = gridLinesColor;
        repaint();
    }

    public void setDrawFrame(boolean drawFrame) {
        this.drawFrame = drawFrame;
        repaint();
    }

    public void setDrawNight(boolean drawNight) {
        this.drawNight = drawNight;
        repaint();
    }

    public OneDScreenTransform getCoordinateAxis() {
        return coordinateAxis;
    }

    /**
     * The listener moves from the old transform to the new one, so only the current transform
     * triggers repaints; null detaches it and leaves both painting paths idle.
     */
    public void setCoordinateAxis(OneDScreenTransform coordinateAxis) {
        if (this.coordinateAxis != null) { this.coordinateAxis.removeScreenTransformListener(transformListener); }
        this.coordinateAxis = coordinateAxis;
        if (this.coordinateAxis != null) { this.coordinateAxis.addScreenTransformListener(transformListener); }
        repaint();
    }

    public static enum Type {
        Top, Bottom
    }
}
