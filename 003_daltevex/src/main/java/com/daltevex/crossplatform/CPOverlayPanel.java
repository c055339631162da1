package com.daltevex.crossplatform;

/**
 * Stacks its children on top of each other.
 */
public interface CPOverlayPanel<C> extends CPComponent<C> {

    void set(CPComponent<? extends C> component);
}
