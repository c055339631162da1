/*
 * Keeps record colours in a HashMap keyed by the records' equals and hashCode; setting null
 * removes the entry, so isColored becomes false and getColor returns null.
 */
package com.daltevex.coloring.implementation;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.igraphics.CPColor;

import java.util.HashMap;
import java.util.Map;

public class SimpleColoring<Color, E> implements MutableColoring<Color, E> {

    private final Map<E, CPColor<Color>> colors = new HashMap<E, CPColor<Color>>();

    public boolean isColored(E record) {
        return colors.containsKey(record);
    }

    public CPColor<Color> getColor(E record) {
        return colors.get(record);
    }

    public void setColor(E record, CPColor<Color> color) {
        if (color == null) {
            colors.remove(record);
        } else {
            colors.put(record, color);
        }
    }
}
