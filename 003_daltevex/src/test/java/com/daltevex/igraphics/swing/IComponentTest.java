/*
 * Tests hover hit-testing and painting for an anonymous IComponent that fills and outlines three
 * overlapping rectangles, passing each rectangle's index and one shared callback to the graphics.
 * Hover is simulated by calling the component's mouse-motion listener directly. The callback
 * records each key in calls and makes it the single selection, which the next render reads to
 * outline that rectangle in red. JUnit creates a new instance for each test, so calls and
 * selection start empty each time.
 */
package com.daltevex.igraphics.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.igraphics.ICallback;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.selection.implementation.SimpleSingleSelection;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The IGraphicsApp component: hovering picks the topmost rectangle, which is then outlined in red.
 */
public class IComponentTest {

  /**
   * Each row is x, y, width, height: row 0 spans 50..250 both ways, row 1 spans x 150..290 and y
   * 28..328, and row 2 spans x 300..400 and y 48..78.
   */
  private final double[][] rectangles = {{50.0, 50, 200, 200}, {150, 28, 140, 300}, {300, 48, 100, 30}};
  private final SimpleSingleSelection<Integer> selection = new SimpleSingleSelection<Integer>();
  private final List<Object> calls = new ArrayList<Object>();

  private final IComponent component = new IComponent() {
    ICallback<Integer> callback = new ICallback<Integer>() {
      public void callingBack(Object key) {
        calls.add(key);
        selection.setSelected((Integer) key);
      }
    };

    @Override
    public void render(IGraphics graphics, Point point) {
      SwingIGraphics swingGraphics = (SwingIGraphics) graphics;
      for (int i = 0; i < rectangles.length; i++) {
        double[] rect = rectangles[i];
        // The null check before each colour change lets the same render run with a graphics that
        // has no context.
        if (swingGraphics.getContext() != null)
          swingGraphics.getContext().setColor(Color.darkGray);
        swingGraphics.fill(new Rectangle2D.Double(rect[0], rect[1], rect[2], rect[3]), point, i, callback);
        if (swingGraphics.getContext() != null)
          swingGraphics.getContext().setColor(selection.isSelected(i) ? Color.red : Color.black);
        swingGraphics.draw(new Rectangle2D.Double(rect[0], rect[1], rect[2], rect[3]), point, i, callback);
      }
    }
  };

  private void move(int x, int y) {
    MouseEvent event = new MouseEvent(component, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false);
    // This goes straight to the first registered mouse-motion listener, so the component must have
    // registered one.
    component.getMouseMotionListeners()[0].mouseMoved(event);
  }

  private static boolean isRed(int argb) {
    Color color = new Color(argb);
    return color.getRed() > 150 && color.getGreen() < 100 && color.getBlue() < 100;
  }

  @Test
  public void hoverSelectsTopmostRectangleAndPaintsItRed() {
    move(200, 100); // inside rectangles 0 and 1; 1 is painted last
    assertEquals(1, calls.size());
    assertTrue(selection.isSelected(1));

    BufferedImage image = new BufferedImage(450, 350, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    component.paintComponent(g);
    g.dispose();
    // (150, 300) lies on rectangle 1's left edge below rectangle 0, and the stroke may land on
    // column 149 or 150.
    assertTrue(isRed(image.getRGB(150, 300)) || isRed(image.getRGB(149, 300)));
    assertFalse(isRed(image.getRGB(50, 150)) || isRed(image.getRGB(49, 150)));
    // (100, 100) is inside rectangle 0 only, so it keeps the dark gray fill.
    assertEquals(Color.darkGray.getRGB(), image.getRGB(100, 100));
  }

  @Test
  public void missCallsNothingAndEachPassCallsOnce() {
    move(420, 340);
    assertTrue(calls.isEmpty());
    move(350, 60); // rectangle 2 only
    move(100, 100); // rectangle 0 only
    // Fill and draw both pass the callback, yet each move over a shape adds exactly one call.
    assertEquals(2, calls.size());
    assertTrue(selection.isSelected(0));
    assertEquals(2, calls.get(0));
  }
}
