/*
 * Gives Swing-backed components mouse input by adapting AWT mouse and motion listeners to the
 * cross-platform listener interfaces. Each AWT event is wrapped in a new
 * SwingCanvas.SwingMouseEvent before being forwarded, so listeners only ever see the
 * cross-platform event type.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPInteractiveComponent;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

public abstract class AbstractSwingInteractiveComponent<Component extends JComponent> extends AbstractSwingComponent<Component> implements CPInteractiveComponent<Component> {

    /**
     * Every call registers a fresh anonymous adapter on the native component, so adding the same
     * listener twice delivers each event to it twice.
     */
    public void addMouseListener(CPCanvas.MouseListener listener) {
        ((JComponent) getNativeComponent()).addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                listener.mouseClicked(new SwingCanvas.SwingMouseEvent(e));
            }

            public void mousePressed(MouseEvent e) {
                listener.mousePressed(new SwingCanvas.SwingMouseEvent(e));
            }

            public void mouseReleased(MouseEvent e) {
                listener.mouseReleased(new SwingCanvas.SwingMouseEvent(e));
            }

            public void mouseEntered(MouseEvent e) {
                listener.mouseEntered(new SwingCanvas.SwingMouseEvent(e));
            }

            public void mouseExited(MouseEvent e) {
                listener.mouseExited(new SwingCanvas.SwingMouseEvent(e));
            }
        });
    }

    /**
     * Drag and move events need a separate AWT motion listener, because AWT delivers them apart
     * from click, press, release, enter and exit events.
     */
    public void addMouseMotionListener(CPCanvas.MouseMotionListener listener) {
        ((JComponent) getNativeComponent()).addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {
                listener.mouseDragged(new SwingCanvas.SwingMouseEvent(e));
            }

            public void mouseMoved(MouseEvent e) {
                listener.mouseMoved(new SwingCanvas.SwingMouseEvent(e));
            }
        });
    }

    public void removeMouseListener(CPCanvas.MouseListener listener) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void removeMouseMotionListener(CPCanvas.MouseMotionListener listener) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
