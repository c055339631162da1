package com.daltevex.crossplatform;

/**
 * Wrapper of a native integer rectangle.
 */
public interface CPRectangle<Rectangle> {

    Rectangle getNativeRectangle();
}
