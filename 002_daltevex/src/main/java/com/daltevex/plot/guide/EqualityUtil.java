package com.daltevex.plot.guide;

import java.util.Objects;

/**
 * Null-safe equality for the tick classes.
 */
final class EqualityUtil {

    private EqualityUtil() {
    }

    static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
