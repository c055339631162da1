/*
 * Renders through SwingIGraphics onto white BufferedImages and checks pixels. The tests check
 * which points each primitive darkens and which it leaves white, and where text lands for each
 * baseline setting. They also check that paths converted from AWT keep their winding rule and that
 * curves are flattened into line segments. Everything is drawn in black only, so a single channel
 * tells ink from background.
 */
package com.daltevex.igraphics.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.igraphics.Arc2D;
import com.daltevex.igraphics.Ellipse2D;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Path;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SwingIGraphicsTest {

  private static boolean dark(BufferedImage image, int x, int y) {
    // This reads the blue byte of the RGB pixel; with only black and white drawn, a value below
    // 128 means mostly inked, which tolerates antialiased edges.
    return (image.getRGB(x, y) & 0xff) < 128;
  }

  /** Graphics that draw black on the image, which is filled white first. */
  private static SwingIGraphics blackOnWhite(BufferedImage image) {
    Graphics2D context = image.createGraphics();
    context.setColor(Color.white);
    context.fillRect(0, 0, image.getWidth(), image.getHeight());
    // The white fill goes straight onto the AWT context before wrapping, so the background does
    // not take the black drawing colour.
    SwingIGraphics g = new SwingIGraphics(context);
    g.setColor(new SwingColor(Color.black));
    return g;
  }

  @Test
  public void drawsEveryKindOfPrimitive() {
    BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    SwingIGraphics g = blackOnWhite(image);
    g.setLineWidth(2);

    g.drawLine(10.0, 10.0, 60.0, 10.0);
    g.beginPath();
    g.moveTo(10, 20);
    g.lineTo(60, 20);
    g.lineTo(60, 40);
    g.closePath();
    g.fill();
    g.fill(new Rectangle2D.Double(70, 10, 20, 20));
    g.fill(new Ellipse2D.Double(100, 10, 20, 20));
    g.draw(new Ellipse2D.Double(130, 10, 20, 20));
    g.fill(new Arc2D.Double(160, 10, 30, 30, 0, 90, Arc2D.PIE));
    Path2D.Double triangle = new Path2D.Double();
    triangle.moveTo(10, 50);
    triangle.lineTo(40, 50);
    triangle.lineTo(10, 70);
    triangle.closePath();
    g.fill(AWT2Geometry.toPath(triangle));
    g.drawPoint(new Point.Double(60, 60));
    g.drawString("WWW", 100, 80);
    g.getContext().dispose();

    assertTrue(dark(image, 30, 10));
    // (55, 30) is inside the filled triangle (10,20), (60,20), (60,40), whose slanted edge is at y
    // = 38 when x = 55. (15, 35) is below that edge, which is at y = 22 when x = 15.
    assertTrue(dark(image, 55, 30));
    assertFalse(dark(image, 15, 35));
    assertTrue(dark(image, 80, 20));
    assertTrue(dark(image, 110, 20));
    // (101, 11) is inside the ellipse's bounding box but about 12.7 from its centre (110, 20),
    // which is beyond the radius of 10.
    assertFalse(dark(image, 101, 11));
    // The width-2 outline straddles y = 10, so either row may carry it; the centre stays white
    // because this ellipse is only drawn, not filled.
    assertTrue(dark(image, 140, 10) || dark(image, 140, 11));
    assertFalse(dark(image, 140, 20));
    // The pie covers 0 to 90 degrees of the circle centred at (175, 25): (180, 18) lies up and
    // right of the centre, and (168, 32) lies down and left.
    assertTrue(dark(image, 180, 18));
    assertFalse(dark(image, 168, 32));
    assertTrue(dark(image, 15, 55));
    // (35, 65) is right of the slanted edge, which crosses y = 65 at x = 17.5.
    assertFalse(dark(image, 35, 65));
    assertTrue(dark(image, 60, 60));
    int text = 0;
    for (int x = 100; x < 140; x++)
      for (int y = 65; y < 82; y++)
        if (dark(image, x, y)) text++;
    assertTrue(text > 20);
  }

  /** "WWW" with a Top baseline on the left half, with a Bottom baseline on the right, both at y = 50. */
  @Test
  public void textHangsBelowATopBaselineAndSitsOnABottomOne() {
    BufferedImage image = new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB);
    SwingIGraphics g = blackOnWhite(image);
    g.setTextBaseline(IGraphics.TextBaseline.Top);
    g.drawString("WWW", 5, 50);
    g.setTextBaseline(IGraphics.TextBaseline.Bottom);
    g.drawString("WWW", 65, 50);
    g.getContext().dispose();
    int[] below = new int[2], above = new int[2];
    for (int x = 0; x < 120; x++)
      for (int y = 0; y < 100; y++)
        if (dark(image, x, y)) (y < 50 ? above : below)[x / 60]++;
    assertTrue(above[0] == 0 && below[0] > 20);
    assertTrue(below[1] == 0 && above[1] > 20);
  }

  /**
   * Two nested squares drawn the same way round: the inner one is inside under non-zero winding
   * and a hole under even-odd; curves come out flattened into lines.
   */
  @Test
  public void pathKeepsWindingRuleAndFlattens() {
    for (int rule : new int[] {Path2D.WIND_NON_ZERO, Path2D.WIND_EVEN_ODD}) {
      Path2D.Double squares = new Path2D.Double(rule);
      squares.append(new java.awt.Rectangle(0, 0, 30, 30), false);
      squares.append(new java.awt.Rectangle(10, 10, 10, 10), false);
      Path path = AWT2Geometry.toPath(squares);
      assertEquals(rule, path.getPathIterator().getWindingRule());
      // At (15, 15) both squares wind the same way, giving a winding count of 2, so the point is
      // inside under non-zero and in a hole under even-odd. (5, 5) lies in the outer square only.
      assertEquals(rule == Path2D.WIND_NON_ZERO, path.contains(new Point.Double(15, 15)));
      assertTrue(path.contains(new Point.Double(5, 5)));
    }

    Path curve = new Path();
    curve.moveTo(0, 0);
    curve.cubicTo(10, 20, 30, 20, 40, 0);
    curve.quadTo(20, -10, 0, 0);
    curve.close();
    int segments = 0;
    double[] coordinates = new double[6];
    for (PathIterator it = curve.getPathIterator(0.1); !it.isDone(); it.next()) {
      int type = it.currentSegment(coordinates);
      assertTrue(type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO || type == PathIterator.SEG_CLOSE);
      segments++;
    }
    // More than ten segments show that the two curves were subdivided rather than each emitted as
    // a single line.
    assertTrue(segments > 10);
    // Every endpoint and control point has x between 0 and 40, so the bounds come out 40 wide.
    assertEquals(40, curve.getBounds2D().getWidth(), 1e-9);
  }
}
