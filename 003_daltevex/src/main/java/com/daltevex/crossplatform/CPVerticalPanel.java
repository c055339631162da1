package com.daltevex.crossplatform;

/**
 * Stacks its children top to bottom.
 */
public interface CPVerticalPanel<C> extends CPComponent<C> {

    void add(CPComponent<C> component);
}
