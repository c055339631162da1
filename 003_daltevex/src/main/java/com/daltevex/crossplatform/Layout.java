package com.daltevex.crossplatform;

/**
 * Layout hint for an absolute container; the Swing container ignores it, and null may be passed.
 */
public interface Layout {
}
