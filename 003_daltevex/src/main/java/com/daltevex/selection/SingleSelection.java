package com.daltevex.selection;

/**
 * A selection of at most one record.
 */
public interface SingleSelection<E> extends Selection<E> {

    /**
     * The selected record, or null.
     */
    E getSelected();
}
