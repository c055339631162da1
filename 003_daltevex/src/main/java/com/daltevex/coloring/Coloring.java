package com.daltevex.coloring;

import com.daltevex.igraphics.CPColor;

public interface Coloring<Color, E> {

    boolean isColored(E record);

    /**
     * The colour of the record, or null when it is not coloured.
     */
    CPColor<Color> getColor(E record);
}
