package com.daltevex.crossplatform;

/**
 * A container whose children are placed by explicit bounds.
 */
public interface AbsoluteCPContainer<C, Rectangle> extends CPComponent<C> {

    void addComponent(CPComponent<? extends C> component);

    /**
     * Adds the component at the given z-index.
     */
    void addComponent(CPComponent<? extends C> component, int zIndex);

    void setBounds(CPComponent<? extends C> component, CPRectangle<Rectangle> bounds);

    CPRectangle<Rectangle> getBounds(CPComponent<C> component);

    double getWidth();

    double getHeight();
}
