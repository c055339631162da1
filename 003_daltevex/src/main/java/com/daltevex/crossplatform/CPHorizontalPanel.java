package com.daltevex.crossplatform;

/**
 * Lays its children out left to right.
 */
public interface CPHorizontalPanel<C> extends CPComponent<C> {

    void add(CPComponent<C> component);

    void add(CPComponent<C> component, double weight);

    void setWeight(CPComponent<C> component, double weight);
}
