package com.daltevex.plot.guide;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.Format;
import java.util.List;

/**
 * Axis over a range of values. Subclasses choose the tick unit so that the labels, measured with
 * the tick label font, do not overlap.
 */
public abstract class ValueAxis extends Axis {
    /** More ticks than this are never made, whatever the range and length. */
    static final int MAX_TICKS = 500;

    private double lowerBound = 0.0;
    private double upperBound = 1.0;
    private Format formatOverride;

    protected ValueAxis(String label) {
        super(label);
    }

    /**
     * Sets the range the ticks are computed for; lower may equal upper.
     */
    public void setRange(double lower, double upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    /** The smaller bound, so that an inverted range gets the same ticks. */
    double lower() {
        return Math.min(lowerBound, upperBound);
    }

    double upper() {
        return Math.max(lowerBound, upperBound);
    }

    /** False when no ticks can be made: a NaN or infinite range, or no pixels. */
    boolean usable(double length) {
        double span = upper() - lower();
        return !Double.isNaN(span) && !Double.isInfinite(span) && length > 0;
    }

    /**
     * @param formatOverride the label format, or null for the axis' own choice
     */
    public void setFormatOverride(Format formatOverride) {
        this.formatOverride = formatOverride;
    }

    public Format getFormatOverride() {
        return formatOverride;
    }

    /**
     * Records in space the room the tick labels and the axis label need beside the plot area: a
     * height for Top and Bottom, a width for Left and Right. AxisSpace keeps only bottom and left,
     * so Top is recorded as Bottom and Right as Left.
     */
    public void reserveSpace(Graphics2D g2, Rectangle2D plotArea, Edge edge, AxisSpace space) {
        if (!isVisible()) {
            return;
        }
        boolean vertical = isVertical(edge);
        double size = 0;
        if (isTicksVisible()) {
            FontMetrics fm = g2.getFontMetrics(getTickLabelFont());
            for (Tick2 tick : refreshTicks(g2, plotArea, edge)) {
                size = Math.max(size, labelExtent(tick, g2, fm, vertical));
            }
            Padding insets = getTickInsets();
            size += vertical ? insets.getLeft() + insets.getRight() : insets.getTop() + insets.getBottom();
        }
        Rectangle2D labelBounds = getLabelBounds(g2, edge);
        size += vertical ? labelBounds.getWidth() : labelBounds.getHeight();
        space.reserveSpace(size, vertical ? Edge.Left : Edge.Bottom);
    }

    static boolean isVertical(Edge edge) {
        return edge == Edge.Left || edge == Edge.Right;
    }

    /** Pixel length of the axis: the width of dataArea for Top/Bottom, its height otherwise. */
    static double length(Rectangle2D dataArea, Edge edge) {
        return isVertical(edge) ? dataArea.getHeight() : dataArea.getWidth();
    }

    /** Label anchor facing away from the plot. */
    static Tick.Alignment anchor(Edge edge) {
        if (edge == Edge.Top) {
            return Tick.Alignment.BottomCenter;
        } else if (edge == Edge.Left) {
            return Tick.Alignment.CenterRight;
        } else if (edge == Edge.Right) {
            return Tick.Alignment.CenterLeft;
        }
        return Tick.Alignment.TopCenter;
    }

    private static double labelExtent(Tick2 tick, Graphics2D g2, FontMetrics fm, boolean vertical) {
        Rectangle2D b = TextMeasure.getTextBounds(tick.getText(), g2, fm);
        return vertical ? b.getWidth() : b.getHeight();
    }

    /**
     * True when neighbouring labels, centred on their ticks, keep the tick insets clear of each
     * other over the given pixel length.
     */
    boolean labelsFit(Graphics2D g2, List<? extends Tick2> ticks, double length, Edge edge) {
        double span = Math.abs(upperBound - lowerBound);
        if (ticks.size() < 2 || span == 0) {
            return true;
        }
        boolean vertical = isVertical(edge);
        FontMetrics fm = g2.getFontMetrics(getTickLabelFont());
        Padding insets = getTickInsets();
        double gap = vertical ? insets.getTop() + insets.getBottom() : insets.getLeft() + insets.getRight();
        // along the axis a label takes its height on a vertical axis, its width otherwise
        double previous = labelExtent(ticks.get(0), g2, fm, !vertical);
        for (int i = 1; i < ticks.size(); i++) {
            double current = labelExtent(ticks.get(i), g2, fm, !vertical);
            double distance = Math.abs(ticks.get(i).getValue() - ticks.get(i - 1).getValue()) * length / span;
            if (distance < (previous + current) / 2 + gap) {
                return false;
            }
            previous = current;
        }
        return true;
    }
}
