package com.daltevex.plot.guide;

/**
 * Null-safe equality for the tick classes.
 */
final class EqualityUtil {

    private EqualityUtil() {
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
