package com.daltevex.crossplatform;

/**
 * Shows a root component in an application window: setup, then show.
 */
public interface CPApplicationContext<C> {

    void setup(CPComponent<C> root);

    void show();
}
