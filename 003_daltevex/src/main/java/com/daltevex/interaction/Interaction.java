package com.daltevex.interaction;

import com.daltevex.coloring.Coloring;
import com.daltevex.filter.Filter;
import com.daltevex.selection.Selection;
import com.daltevex.selection.SingleSelection;

/**
 * How the user interacts with records: probing (the record under the pointer), selection,
 * filtering and colouring, and the state of a record that results.
 */
public interface Interaction<Color, E> {

    enum State { Filtered, Colored, Selected, Probed, Normal }

    enum ExtendedState { Filtered, Colored, ColoredProbed, Selected, SelectedProbed, Probed, Normal }

    void addInteractionListener(InteractionListener<E> listener);

    void removeInteractionListener(InteractionListener<E> listener);

    SingleSelection<E> getProbing();

    Selection<E> getSelection();

    Filter<E> getFilter();

    Coloring<Color, E> getColoring();

    State getState(E record);

    ExtendedState getExtendedState(E record);
}
