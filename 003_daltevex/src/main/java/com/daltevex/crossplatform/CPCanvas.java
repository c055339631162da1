package com.daltevex.crossplatform;

import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.palette.Palette;

/**
 * A stack of drawing layers, painted in the order they were added. A direct layer repaints
 * immediately; buffered, density and averaging layers are prepared off-screen and then blitted.
 */
public interface CPCanvas<Component> extends CPComponent<Component> {

    /**
     * How a density or averaging layer is shown.
     */
    enum Rendering { Density, AlphaBlended, Opaque }

    interface PaletteProvider {
        Palette getPalette();
    }

    interface MouseEvent {
        int getX();

        int getY();

        boolean isMenuShortcutKeyDown();

        boolean isAltKeyDown();

        boolean isShiftKeyDown();

        boolean isMultipleSelectionKey();

        boolean isPopupTrigger();

        boolean isLeftMouseButton();

        boolean isMiddleMouseButton();

        void stopPropagation();

        int getClickCount();
    }

    interface MouseWheelEvent {
        int getX();

        int getY();

        int getWheelRotation();
    }

    interface KeyEvent {
        int getKeyCode();
    }

    interface MouseListener {
        void mouseClicked(MouseEvent e);

        void mousePressed(MouseEvent e);

        void mouseReleased(MouseEvent e);

        void mouseEntered(MouseEvent e);

        void mouseExited(MouseEvent e);
    }

    interface MouseMotionListener {
        void mouseDragged(MouseEvent e);

        void mouseMoved(MouseEvent e);
    }

    interface MouseWheelListener {
        void mouseWheelMoved(MouseWheelEvent e);
    }

    interface KeyListener {
        void keyTyped(KeyEvent e);

        void keyPressed(KeyEvent e);

        void keyReleased(KeyEvent e);
    }

    void addLayer(IDrawing drawing);

    void addBufferedLayer(IDrawing drawing);

    /**
     * Hit counts of the drawing, scaled by the pressure and coloured through the palette.
     */
    void addDensityLayer(Rendering rendering, IDrawing drawing, Pressure pressure, PaletteProvider paletteProvider);

    /**
     * Colours drawn onto each pixel, averaged.
     */
    void addAveragingLayer(Rendering rendering, IDrawing drawing);

    void removeAllLayers();

    double getWidth();

    double getHeight();

    void refresh();

    void repaint();

    void addMouseListener(MouseListener listener);

    void addMouseMotionListener(MouseMotionListener listener);

    void addMouseWheelListener(MouseWheelListener listener);

    void addKeyListener(KeyListener listener);

    boolean isShowTiming();

    void setShowTiming(boolean showTiming);
}
