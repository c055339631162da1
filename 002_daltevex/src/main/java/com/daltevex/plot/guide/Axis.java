/*
 * Holds the shared label and tick settings of an axis and measures the rotated bounds of its
 * label; subclasses produce the ticks through refreshTicks. Every setting except the tick label
 * font is fixed by the constructor's defaults.
 */
package com.daltevex.plot.guide;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.List;

public abstract class Axis {

    private static final Font defaultLabelFont = new Font("SansSerif", Font.PLAIN, 12);
    private static final Padding defaultLabelInsets = new Padding(3.0, 3.0, 3.0, 3.0);
    private static final Font defaultTickLabelFont = new Font("SansSerif", Font.PLAIN, 10);
    private static final Padding defaultTickInsets = new Padding(2.0, 4.0, 2.0, 4.0);

    /**
     * The only mutable setting, changed through setTickLabelFont.
     */
    private Font tickLabelFont;
    private final Padding tickInsets;
    private final boolean visible;
    private final boolean ticksVisible;
    private final String label;
    private final Font labelFont;
    private final Padding labelInsets;
    private final double textRotation;

    protected Axis(String label) {
        this.label = label;
        this.visible = true;
        this.labelFont = defaultLabelFont;
        this.labelInsets = defaultLabelInsets;
        this.textRotation = 0.0;
        this.ticksVisible = true;
        this.tickLabelFont = defaultTickLabelFont;
        this.tickInsets = defaultTickInsets;
    }

    Font getTickLabelFont() {
        return tickLabelFont;
    }

    Padding getTickInsets() {
        return tickInsets;
    }

    boolean isTicksVisible() {
        return ticksVisible;
    }

    boolean isVisible() {
        return visible;
    }

    /**
     * A null or empty label yields an empty rectangle at the origin. Otherwise the text bounds are
     * padded by the label insets and rotated about their centre by the text rotation, turned a
     * further quarter turn back on Left and Right edges; the box around the result is returned, so
     * a 40x12 box on a left edge becomes about 12x40.
     */
    Rectangle2D getLabelBounds(Graphics2D g2, Edge edge) {
        Rectangle2D bounds = new Rectangle2D.Double();
        String label = this.label;
        if (label != null && !label.isEmpty()) {
            Font labelFont = this.labelFont;
            FontMetrics metrics = g2.getFontMetrics(labelFont);
            bounds = TextMeasure.getTextBounds(label, g2, metrics);
            bounds = labelInsets.expand(bounds);
            double theta = textRotation;
            if (edge == Edge.Left || edge == Edge.Right) {
                theta -= Math.PI / 2;
            }
            AffineTransform at = AffineTransform.getRotateInstance(theta, bounds.getCenterX(), bounds.getCenterY());
            Shape s = at.createTransformedShape(bounds);
            bounds = s.getBounds2D();
        }
        return bounds;
    }

    /**
     * Computes the list of ticks used for drawing this axis.
     *
     * @param g2   the graphics context
     * @param dataArea   the area to draw the axis in
     * @param edge one of Top, Bottom, Left or Right, where the axis is drawn
     *
     * @return a list of ticks
     */
    protected abstract List<? extends Tick2> refreshTicks(Graphics2D g2, Rectangle2D dataArea, Edge edge);

    public void setTickLabelFont(Font tickLabelFont) {
        // The null check holds only when assertions are enabled; the new font is stored only when
        // equals finds it different from the current one.
        assert (tickLabelFont != null);
        final Font oldValue = this.tickLabelFont;
        if (!oldValue.equals(tickLabelFont)) {
            this.tickLabelFont = tickLabelFont;
        }
    }
}
