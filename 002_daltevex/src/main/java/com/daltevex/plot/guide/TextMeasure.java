package com.daltevex.plot.guide;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Text bounds relative to the baseline: y runs from -ascent, the height is the font's line height.
 */
final class TextMeasure {

    private TextMeasure() {
    }

    static Rectangle2D getTextBounds(String text, Graphics2D g2, FontMetrics fm) {
        double width = fm.getStringBounds(text, g2).getWidth();
        return new Rectangle2D.Double(0, -fm.getAscent(), width, fm.getHeight());
    }
}
