/*
 * Abstract Swing component for plot axis guides that turns on shape and text antialiasing before
 * painting. It declares the hooks a plot panel uses to size, format and grid-draw a guide, and it
 * keeps a list of change listeners.
 */
package com.daltevex.plot.guide;

import com.daltevex.plot.AxisPlotPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public abstract class Guide extends JComponent {
    private final List<Listener> listeners = new ArrayList<Listener>();

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // The hints are set before super.paintComponent, so anything a subclass paints on this
        // Graphics afterwards is antialiased.
        super.paintComponent(g);
    }

    public abstract void setPanel(AxisPlotPanel plotPanel);

    public abstract double computeSpace(Graphics2D g2, Rectangle plotArea);

    public abstract void setFormat(Format format);

    public abstract void drawGrid(Graphics2D g2, Dimension size);

    public abstract void setAxis(ValueAxis axis);

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    protected void notifyGuideChanged() {
        for (Listener listener : listeners) {
            listener.guideChanged();
        }
    }

    public static interface Listener {
        void guideChanged();
    }

    public static enum Type {
        Top, Bottom, Left, Right
    }
}
