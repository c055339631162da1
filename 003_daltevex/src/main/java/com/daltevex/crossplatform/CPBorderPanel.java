package com.daltevex.crossplatform;

/**
 * A panel with north, south, east, west and centre regions.
 */
public interface CPBorderPanel<C> extends CPComponent<C> {
}
