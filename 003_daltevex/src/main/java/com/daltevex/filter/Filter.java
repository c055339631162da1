package com.daltevex.filter;

public interface Filter<E> {

    /**
     * True when the record is hidden.
     */
    boolean isFiltered(E record);
}
