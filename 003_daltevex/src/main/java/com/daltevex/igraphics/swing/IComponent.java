/*
 * Base Swing component whose subclasses implement one render method that serves both painting and
 * hit testing. paintComponent calls render with a Graphics2D-backed SwingIGraphics and a null
 * point. Each mouse move calls render again with a SwingIGraphics that has no Graphics2D,
 * bracketed by beginPick and endPick, and passes the cursor position.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

public abstract class IComponent extends JComponent {

  public IComponent () {
    addMouseMotionListener(new MouseMotionListener() {
      @Override
      public void mouseDragged(MouseEvent e) {
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        // With a null context, SwingIGraphics draw and fill paint nothing. Any render code that
        // uses getContext() directly must check it for null.
        SwingIGraphics graphics = new SwingIGraphics(null);
        graphics.beginPick();
        render(graphics, new Point.Double(e.getPoint().getX(), e.getPoint().getY()));
        graphics.endPick();
      }
    });
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // Casts the Graphics to Graphics2D. SwingIGraphics also turns antialiasing on for it.
    render(new SwingIGraphics((Graphics2D) g), null);
  }

  public abstract void render(IGraphics graphics, Point point);
}
