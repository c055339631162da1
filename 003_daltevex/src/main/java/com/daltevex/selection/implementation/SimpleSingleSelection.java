/*
 * Holds at most one record; setting replaces it, null clears it, and isSelected uses equals, so
 * null never counts as selected.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSingleSelection;

public class SimpleSingleSelection<E> implements MutableSingleSelection<E> {

    private E selected;

    public boolean isSelected(E record) {
        return selected != null && selected.equals(record);
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E record) {
        selected = record;
    }
}
