/*
 * A selection whose membership can be changed one record at a time.
 */
package com.daltevex.selection;

public interface MutableSelection<E> extends Selection<E> {

    void setSelected(E record, boolean selected);
}
