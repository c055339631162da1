package com.daltevex.crossplatform;

/**
 * Wrapper of a native font.
 */
public interface CPFont<Font> {

    Font getNativeFont();
}
