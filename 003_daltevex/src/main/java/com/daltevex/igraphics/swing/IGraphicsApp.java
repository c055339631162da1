/*
 * Demo window that draws three fixed rectangles and highlights the one picked with the mouse. One
 * render method serves both painting and picking. Each rectangle is filled and outlined with its
 * index as key and with a callback that stores the key in a single-selection model and repaints.
 * While painting, the outline is red for the selected index and black otherwise.
 */
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.ICallback;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.selection.implementation.SimpleSingleSelection;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class IGraphicsApp {

  public IGraphicsApp() {
    // Each row holds x, y, width and height. The row index is the key used for picking and
    // selection, and the first two rectangles overlap.
    final double[][] rectangles = {
        {50.0, 50, 200, 200},
        {150, 28, 140, 300},
        {300, 48, 100, 30},
    };
    final SimpleSingleSelection selection = new SimpleSingleSelection();
    final IComponent component = new IComponent() {
      // callingBack receives the key as Object and casts it back to Integer. The keys come from
      // the loop index in render.
      ICallback<Integer> selectionCallback = new ICallback<Integer>() {
        public void select(Integer key) {
          selection.setSelected(key);
          repaint();
        }

        public void callingBack(Object key) {
          select((Integer) key);
        }
      };


      @Override
      public void render(IGraphics graphics, Point point) {
        SwingIGraphics swingGraphics = (SwingIGraphics) graphics;
        for (int i = 0; i < rectangles.length; i++) {
          double[] rect = rectangles[i];
          // In a pick pass the context is null, so colors are set only while painting.
          if (swingGraphics.getContext() != null)
            swingGraphics.getContext().setColor(Color.darkGray);
          // point is null while painting and is the cursor position during a pick pass. Fill and
          // outline share the same index and callback.
          swingGraphics.fill(new Rectangle2D.Double(rect[0], rect[1], rect[2], rect[3]), point, i, selectionCallback);
          if (swingGraphics.getContext() != null)
            swingGraphics.getContext().setColor((selection.isSelected(i)) ? Color.red : Color.black);
          swingGraphics.draw(new Rectangle2D.Double(rect[0], rect[1], rect[2], rect[3]), point, i, selectionCallback);
        }
      }
    };

    JFrame frame = new JFrame("IGraphics");
    frame.setSize(800, 500);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(component);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }

  public static void main(String[] args) {
    // Builds the frame on the event dispatch thread, where Swing expects component work to happen.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new IGraphicsApp();
      }
    });
  }

}
