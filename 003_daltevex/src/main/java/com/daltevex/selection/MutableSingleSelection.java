package com.daltevex.selection;

public interface MutableSingleSelection<E> extends SingleSelection<E> {

    /**
     * Replaces the selected record; null selects nothing.
     */
    void setSelected(E record);
}
