package com.daltevex.utils;

import java.util.Comparator;

/**
 * A total order over values of any types: null first; numbers, of whatever class, together and by
 * value; other values of one class by their natural order when Comparable; the rest by class name
 * (numbers counting as "java.lang.Number"), then by toString.
 */
public class UniversalComparator implements Comparator<Object> {

    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int result = 0;
        if (a instanceof Number && b instanceof Number) {
            result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        } else {
            result = group(a).compareTo(group(b));
        }
        if (result == 0) {
            result = a.getClass().getName().compareTo(b.getClass().getName());
        }
        return result != 0 ? result : a.toString().compareTo(b.toString());
    }

    private static String group(Object value) {
        return value instanceof Number ? Number.class.getName() : value.getClass().getName();
    }
}
