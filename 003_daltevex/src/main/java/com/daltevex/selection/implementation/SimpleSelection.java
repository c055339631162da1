/*
 * A set-backed selection: setSelected adds or removes the record, so repeated calls change
 * nothing, and membership follows the records' equals and hashCode.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSelection;

import java.util.HashSet;
import java.util.Set;

public class SimpleSelection<E> implements MutableSelection<E> {

    private final Set<E> selected = new HashSet<E>();

    public boolean isSelected(E record) {
        return selected.contains(record);
    }

    public void setSelected(E record, boolean selected) {
        if (selected) {
            this.selected.add(record);
        } else {
            this.selected.remove(record);
        }
    }
}
