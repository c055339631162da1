/*
 * Draws a line of timing text in red over a half-transparent grey background. It sits 5 pixels
 * from the left edge, with its baseline step pixels above the bottom of size, so different step
 * values stack several lines.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.AbstractITiming;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.text.AttributedString;

public class SwingITiming extends AbstractITiming {

  public SwingITiming(String text) {
    super(text);
  }

  @Override
  public void draw(Graphics2D graphics2D, Dimension size, int step) {
    graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    graphics2D.setColor(Color.red);
    String text = getText();
    AttributedString as = new AttributedString(text);
    as.addAttribute(TextAttribute.BACKGROUND, new Color(127, 127, 127, 127));
    // The y is a baseline, so with step 0 descenders fall below size.height.
    graphics2D.drawString(as.getIterator(), 5, size.height - step);
  }
}
