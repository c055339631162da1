package com.daltevex.interaction;

import java.util.List;

public interface MutableInteraction<Color, E> extends Interaction<Color, E> {

    void setProbed(E record);

    void setSelected(E record, boolean selected);

    void setSelected(List<E> records);

    void setColoring(E record, Color color);

    /**
     * A record stays filtered while at least one key filters it.
     */
    void setFiltered(E record, boolean filtered, Object key);
}
