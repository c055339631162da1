/*
 * Registered on an Interaction; the callback carries no data about what changed.
 */
package com.daltevex.interaction;

public interface InteractionListener<E> {

    void interactionChanged();
}
