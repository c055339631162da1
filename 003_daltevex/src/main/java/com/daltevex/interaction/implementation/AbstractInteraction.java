/*
 * Holds registered listeners in a list and, when a subclass calls notifyInteractionChanged, calls
 * interactionChanged on each of them in the order they were added.
 */
package com.daltevex.interaction.implementation;

import com.daltevex.interaction.Interaction;
import com.daltevex.interaction.InteractionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract interactions register interaction listeners and notify them when the interaction state changes.
 *
 */
public abstract class AbstractInteraction<Color, E> implements Interaction<Color, E> {

    private final List<InteractionListener<E>> listeners = new ArrayList<InteractionListener<E>>();

    public void addInteractionListener(InteractionListener<E> listener) {
        listeners.add(listener);
    }

    public void removeInteractionListener(InteractionListener<E> listener) {
        // A listener added twice is held twice, and this call removes only its first entry.
        listeners.remove(listener);
    }

    protected void notifyInteractionChanged() {
        for (InteractionListener listener : listeners) {
            listener.interactionChanged();
        }
    }

}
