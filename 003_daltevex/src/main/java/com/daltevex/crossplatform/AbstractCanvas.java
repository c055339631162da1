package com.daltevex.crossplatform;

/**
 * Base of the platform canvases: keeps the timing flag and receives size changes.
 */
public abstract class AbstractCanvas<Component> implements CPCanvas<Component> {

    private volatile boolean showTiming;

    /**
     * Called by the platform canvas whenever its size changes; a hook for subclasses, it does
     * nothing here.
     */
    protected void notifySizeChanged(int width, int height) {
    }

    /**
     * When true, the prepare and render timings are drawn over the layers.
     */
    public boolean isShowTiming() {
        return showTiming;
    }

    public void setShowTiming(boolean showTiming) {
        this.showTiming = showTiming;
        repaint();
    }
}
