/*
 * Filters records by counting keys: each record keeps the set of keys hiding it, and is filtered
 * while that set is non-empty.
 */
package com.daltevex.filter.implementation;

import com.daltevex.filter.MutableFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SimpleFilter<E> implements MutableFilter<E> {

    /**
     * The keys filtering each filtered record; a record without keys is absent.
     */
    private final Map<E, Set<Object>> keys = new HashMap<E, Set<Object>>();

    public boolean isFiltered(E record) {
        return keys.containsKey(record);
    }

    public void setFiltered(E record, boolean filtered, Object key) {
        Set<Object> recordKeys = keys.get(record);
        if (filtered) {
            if (recordKeys == null) {
                recordKeys = new HashSet<Object>();
                keys.put(record, recordKeys);
            }
            // A set holds each key once, so filtering twice with one key needs only one unfilter.
            recordKeys.add(key);
        } else if (recordKeys != null) {
            recordKeys.remove(key);
            if (recordKeys.isEmpty()) {
                // Dropping the empty set keeps containsKey equal to being filtered.
                keys.remove(record);
            }
        }
    }
}
