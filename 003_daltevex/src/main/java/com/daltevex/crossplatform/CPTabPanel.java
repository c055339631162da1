package com.daltevex.crossplatform;

/**
 * Shows one of its children at a time, chosen by its tab.
 */
public interface CPTabPanel<C> extends CPComponent<C> {

    void addTab(String name, CPComponent<? extends C> component);
}
