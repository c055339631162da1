package com.daltevex.filter;

public interface MutableFilter<E> extends Filter<E> {

    /**
     * Filters or unfilters the record for the given key; the record stays filtered while at least
     * one key filters it.
     */
    void setFiltered(E record, boolean filtered, Object key);
}
