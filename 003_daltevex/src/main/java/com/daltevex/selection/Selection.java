/*
 * Read-only test of whether a given record is selected.
 */
package com.daltevex.selection;

public interface Selection<E> {

    boolean isSelected(E record);
}
