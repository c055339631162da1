package com.daltevex.crossplatform.swing.layer;

import java.awt.Graphics2D;

/**
 * One layer of a SwingCanvas.
 */
public interface SwingLayer {

    /**
     * Prepares the layer for the given canvas size; called on the canvas's timer thread, off the
     * event dispatch thread.
     */
    void prepare(int width, int height);

    /**
     * Paints the prepared layer; called on the event dispatch thread.
     */
    void render(Graphics2D graphics);
}
