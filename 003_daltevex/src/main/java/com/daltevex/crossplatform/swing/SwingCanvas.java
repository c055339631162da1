/*
 * Drawing surface that stacks layers, each fed by an IDrawing, on a transparent JPanel and
 * repaints them as the drawings change. Adding a layer registers a listener on its drawing.
 * Buffered, density and averaging layers are then queued as pending, and a postponing timer on a
 * daemon thread later prepares every queued layer at the current panel size and requests a
 * repaint. Direct layers skip preparation and only trigger a repaint. Painting renders every layer
 * in insertion order, resizing or a change in showing state queues all layers again, and mouse,
 * wheel and key input are forwarded as cross-platform events.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.AbstractCanvas;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.swing.layer.AveragingSwingLayer;
import com.daltevex.crossplatform.swing.layer.BufferedSwingLayer;
import com.daltevex.crossplatform.swing.layer.DensitySwingLayer;
import com.daltevex.crossplatform.swing.layer.DirectSwingLayer;
import com.daltevex.crossplatform.swing.layer.SwingLayer;
import com.daltevex.helper.OSHelper;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IDrawingListener;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.igraphics.swing.SwingITiming;
import com.daltevex.timer.PostponingTimer;
import com.daltevex.timer.Timer;
import com.daltevex.utils.SwingUtils;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SwingCanvas extends AbstractCanvas<JComponent> {

    /**
     * Paint order: paint renders from first to last, so later layers draw over earlier ones.
     */
    private final List<SwingLayer> layers = new ArrayList<SwingLayer>();
    /**
     * Keyed by listener, so a drawing added twice keeps both of its listeners here.
     */
    private final Map<IDrawingListener, IDrawing> listenerMap = new HashMap<IDrawingListener, IDrawing>();
    private final LayerPanel panel;

    /**
     * Measure time spent preparing layers and painting them; they are drawn on the canvas only
     * when timing display is on.
     */
    private SwingITiming prepareTiming = new SwingITiming("Prepare");
    private SwingITiming renderTiming = new SwingITiming("Render");

    protected SwingCanvas() {
        panel = new LayerPanel();

        // updateUI will update background and foreground as needed
        updateColorTheme();
    }

    public void setStyleClass(String... styleClass) {
        AbstractSwingComponent.setStyleClass(this, styleClass);
    }

    public void updateColorTheme() {
        // Nothing to do
    }

    /**
     * Density rendering uses a density layer driven by pressure and the palette. The other two
     * buffer the drawing in the palette's colour at 1.0: AlphaBlended with a 50% source-over
     * composite, Opaque with no composite. Any other enum value throws before a layer is added or
     * a listener registered.
     */
    public void addDensityLayer(CPCanvas.Rendering rendering, final IDrawing drawing, Pressure pressure, CPCanvas.PaletteProvider paletteProvider) {
        final SwingLayer layer;
        switch (rendering) {
            case Density:
                layer = new DensitySwingLayer(drawing, 0, 0, true, pressure, paletteProvider);
                layers.add(layer);
                break;
            case AlphaBlended:
                layer = new BufferedSwingLayer(drawing, true, paletteProvider.getPalette().getColor(1.), AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F));
                layers.add(layer);
                break;
            case Opaque:
                layer = new BufferedSwingLayer(drawing, true, paletteProvider.getPalette().getColor(1.), null);
                layers.add(layer);
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Each later change to the drawing re-queues this layer, so it is prepared again before
        // the next repaint.
        registerListener(drawing, new IDrawingListener() {
            public void iDrawingChanged() {
                panel.addPendingLayer(layer);
            }
        });
        // Queue the new layer at once, so it is prepared even if the drawing never changes.
        panel.addPendingLayer(layer);
    }

    /**
     * Same flow as addDensityLayer, except AlphaBlended and Opaque both produce an identical plain
     * buffered layer.
     */
    public void addAveragingLayer(CPCanvas.Rendering rendering, final IDrawing drawing) {
        final SwingLayer layer;
        switch (rendering) {
            case Density:
                layer = new AveragingSwingLayer(drawing, true);
                layers.add(layer);
                break;
            case AlphaBlended:
                layer = new BufferedSwingLayer(drawing, true);
                layers.add(layer);
                break;
            case Opaque:
                layer = new BufferedSwingLayer(drawing, true);
                layers.add(layer);
                break;
            default:
                throw new IllegalArgumentException();
        }
        registerListener(drawing, new IDrawingListener() {
            public void iDrawingChanged() {
                panel.addPendingLayer(layer);
            }
        });
        panel.addPendingLayer(layer);
    }

    /**
     * A direct layer is never queued for preparation: a drawing change only repaints, and the
     * layer renders from the drawing during paint.
     */
    public void addLayer(final IDrawing drawing) {
        DirectSwingLayer layer = new DirectSwingLayer(drawing);
        layers.add(layer);
        registerListener(drawing, new IDrawingListener() {
            public void iDrawingChanged() {
                panel.requestRepaint();
            }
        });
        panel.requestRepaint();
    }

    public void addBufferedLayer(final IDrawing drawing) {
        final SwingLayer layer = new BufferedSwingLayer(drawing, true);
        layers.add(layer);
        registerListener(drawing, new IDrawingListener() {
            public void iDrawingChanged() {
                panel.addPendingLayer(layer);
            }
        });
        panel.addPendingLayer(layer);
    }

    /**
     * Records the pair before attaching, so removeAllLayers can later detach exactly the listeners
     * this canvas added.
     */
    private void registerListener(IDrawing drawing, IDrawingListener listener) {
        listenerMap.put(listener, drawing);
        drawing.addIDrawingListener(listener);
    }

    /**
     * Layers already queued in the panel stay queued and may still be prepared once after this
     * call, though they are no longer painted.
     */
    public void removeAllLayers() {
        layers.clear();
        for (Map.Entry<IDrawingListener, IDrawing> entry : listenerMap.entrySet()) {
            entry.getValue().removeIDrawingListener(entry.getKey());
        }
        listenerMap.clear();
    }

    public double getWidth() {
        return panel.getWidth();
    }

    public double getHeight() {
        return panel.getHeight();
    }

    /**
     * Forces re-preparation of every layer, not just changed ones, followed by a repaint.
     */
    public void refresh() {
        panel.addAllLayers();
    }

    /**
     * Repaints from the existing prepared state without preparing any layer.
     */
    public void repaint() {
        panel.requestRepaint();
    }

    public JComponent getNativeComponent() {
        return panel;
    }

    /**
     * Inner panel that owns the pending queue and repaint timer, and reads the outer canvas's
     * layers and timings.
     */
    private class LayerPanel extends JPanel {
        /**
         * Synchronized because layers are queued from Swing and drawing-listener callbacks but
         * drained by prepareLayers on the timer thread.
         */
        private final Set<SwingLayer> pendingLayers = Collections.synchronizedSet(new HashSet<SwingLayer>());
        /**
         * Restarted whenever a layer is queued while showing; when it fires, prepareLayers runs on
         * the timer's own thread.
         */
        protected final Timer repaintTimer = new PostponingTimer(50, new Timer.TimerListner() {
            public void timerTriggered() {
                prepareLayers();
            }
        });

        private LayerPanel() {
            setOpaque(false);

            // The timer runs on this thread; making it a daemon keeps it from holding the JVM open
            // once other threads end.
            Thread repaintThread = new Thread(repaintTimer);
            repaintThread.setDaemon(true);
            repaintThread.start();

            addComponentListener(new ComponentListener() {
                // Prepared layers depend on the panel size, so a resize re-queues all of them
                // after telling listeners the new size.
                public void componentResized(ComponentEvent e) {
                    notifySizeChanged(getWidth(), getHeight());

                    addAllLayers();
                }

                public void componentMoved(ComponentEvent e) {
                }

                public void componentShown(ComponentEvent e) {
                }

                public void componentHidden(ComponentEvent e) {
                }
            });

            addHierarchyListener(new HierarchyListener() {
                public void hierarchyChanged(HierarchyEvent e) {
                    // Only showing changes matter: addPendingLayer skips restarting the timer
                    // while hidden, so layers queued then are prepared here once the panel is
                    // shown.
                    if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                        notifySizeChanged(getWidth(), getHeight());

                        addAllLayers();
                    }
                }
            });

            updateUI();
        }

        @Override
        public void updateUI() {
            setBackground(null); // This will force a recalc of the background color based on the installed UI delegate
            super.updateUI();
            // Reapplies the canvas colour theme after the new UI delegate installs its defaults.
            updateColorTheme();
        }

        private void addPendingLayer(SwingLayer layer) {
            // Because this is a set, several changes before the timer fires prepare the layer only
            // once.
            pendingLayers.add(layer);
            // While hidden the layer just waits in the set; the showing-changed handler starts
            // preparation later.
            if (isShowing()) {
                repaintTimer.restart();
            }
        }

        private void addAllLayers() {
            for (SwingLayer layer : layers) {
                pendingLayers.add(layer);
            }
            if (isShowing()) {
                repaintTimer.restart();
            }
        }

        /**
         * Runs on the timer thread, not the Swing event thread.
         */
        private void prepareLayers() {
            prepareTiming.start();
            // Size is read once, so every layer in this pass is prepared for the same dimensions.
            final int width = getWidth();
            final int height = getHeight();

            // Clear pending layers
            final List<SwingLayer> copy;
            // Copy and clear under the set's lock, so layers queued during preparation land in the
            // next pass instead of being lost.
            synchronized (pendingLayers) {
                copy = new ArrayList<SwingLayer>(pendingLayers);
                pendingLayers.clear();
            }

            // Prepare all pending layers
            for (SwingLayer layer : copy) {
                layer.prepare(width, height);
            }

            prepareTiming.end();
            // Only after all pending layers are prepared does the panel ask Swing to repaint.
            requestRepaint();
        }

        public void requestRepaint() {
            // Swing's repaint may be called from any thread; it schedules painting on the event
            // thread.
            repaint();
        }

        /**
         * Overrides paint itself rather than paintComponent and does not call super, so only the
         * layers and optional timings are drawn. The panel is non-opaque, so its parent paints the
         * background behind it. Every layer renders on each paint, including ones that have not
         * changed since the last preparation.
         */
        @Override
        public void paint(Graphics g) {
            renderTiming.start();
            Graphics2D g2 = (Graphics2D) g;
            // Layers that draw text get the panel's font.
            g2.setFont(getFont());

            for (SwingLayer layer : layers) {
                layer.render(g2);
            }

            final double width = getWidth();
            final double height = getHeight();

            renderTiming.end();

            if (isShowTiming()) {
                prepareTiming.draw(g2, new Dimension((int) width, (int) height), 32);
                renderTiming.draw(g2, new Dimension((int) width, (int) height), 16);
            }
        }
    }

    /**
     * Every AWT callback wraps the event in a new SwingMouseEvent before forwarding; each call
     * adds another adapter to the panel.
     */
    public void addMouseListener(final CPCanvas.MouseListener listener) {
        panel.addMouseListener(new java.awt.event.MouseListener() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                listener.mouseClicked(new SwingMouseEvent(e));
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
                listener.mousePressed(new SwingMouseEvent(e));
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                listener.mouseReleased(new SwingMouseEvent(e));
            }

            public void mouseEntered(java.awt.event.MouseEvent e) {
                listener.mouseEntered(new SwingMouseEvent(e));
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
                listener.mouseExited(new SwingMouseEvent(e));
            }
        });
    }

    public void addMouseMotionListener(final CPCanvas.MouseMotionListener listener) {
        panel.addMouseMotionListener(new java.awt.event.MouseMotionListener() {
            public void mouseDragged(java.awt.event.MouseEvent e) {
                listener.mouseDragged(new SwingMouseEvent(e));
            }

            public void mouseMoved(java.awt.event.MouseEvent e) {
                listener.mouseMoved(new SwingMouseEvent(e));
            }
        });
    }

    /**
     * Wheel events get their own wrapper because they carry a rotation the plain mouse event type
     * lacks.
     */
    public void addMouseWheelListener(final CPCanvas.MouseWheelListener listener) {
        panel.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent e) {
                listener.mouseWheelMoved(new SwingMouseWheelEvent(e));
            }
        });
    }

    private class SwingMouseWheelEvent implements CPCanvas.MouseWheelEvent {
        private final java.awt.event.MouseWheelEvent event;

        public SwingMouseWheelEvent(java.awt.event.MouseWheelEvent e) {
            event = e;
        }

        public int getX() {
            return event.getX();
        }

        public int getY() {
            return event.getY();
        }

        public int getWheelRotation() {
            // AWT reports negative values when the wheel turns up or away from the user and
            // positive values when it turns toward the user.
            return event.getWheelRotation();
        }
    }

    /**
     * Key events arrive only while the panel holds keyboard focus.
     */
    public void addKeyListener(final CPCanvas.KeyListener listener) {
        panel.addKeyListener(new java.awt.event.KeyListener() {
            public void keyTyped(java.awt.event.KeyEvent e) {
                listener.keyTyped(new SwingKeyEvent(e));
            }

            public void keyPressed(java.awt.event.KeyEvent e) {
                listener.keyPressed((new SwingKeyEvent(e)));
            }

            public void keyReleased(java.awt.event.KeyEvent e) {
                listener.keyReleased((new SwingKeyEvent(e)));
            }
        });
    }

    private class SwingKeyEvent implements CPCanvas.KeyEvent {
        private final java.awt.event.KeyEvent event;

        public SwingKeyEvent(java.awt.event.KeyEvent e) {
            event = e;
        }

        public int getKeyCode() {
            return event.getKeyCode();
        }
    }

    /**
     * Public and static because AbstractSwingInteractiveComponent wraps its events with it as
     * well.
     */
    public static class SwingMouseEvent implements CPCanvas.MouseEvent {
        private final java.awt.event.MouseEvent event;

        public SwingMouseEvent(java.awt.event.MouseEvent e) {
            event = e;
        }

        public int getX() {
            return event.getX();
        }

        public int getY() {
            return event.getY();
        }

        public boolean isMenuShortcutKeyDown() {
            return SwingUtils.isMenuShortcutKeyDown(event);
        }

        public boolean isAltKeyDown() {
            return event.isAltDown();
        }

        public boolean isShiftKeyDown() {
            return event.isShiftDown();
        }

        /**
         * Uses meta (the Command key) on macOS and Control elsewhere, matching each platform's
         * add-to-selection modifier.
         */
        public boolean isMultipleSelectionKey() {
            if (OSHelper.isMacOSX()) {
                return event.isMetaDown();
            } else {
                return event.isControlDown();
            }
        }

        public boolean isPopupTrigger() {
            return event.isPopupTrigger();
        }

        public boolean isLeftMouseButton() {
            return SwingUtilities.isLeftMouseButton(event);
        }

        public boolean isMiddleMouseButton() {
            return SwingUtilities.isMiddleMouseButton(event);
        }


        /**
         * Consuming marks the AWT event, so later Swing handlers that check isConsumed can ignore
         * it.
         */
        public void stopPropagation() {
            event.consume();
        }

        public int getClickCount() {
            return event.getClickCount();
        }
    }
}
