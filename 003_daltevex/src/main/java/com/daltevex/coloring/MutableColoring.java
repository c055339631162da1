package com.daltevex.coloring;

import com.daltevex.igraphics.CPColor;

public interface MutableColoring<Color, E> extends Coloring<Color, E> {

    /**
     * A null colour removes the record's colour.
     */
    void setColor(E record, CPColor<Color> color);
}
