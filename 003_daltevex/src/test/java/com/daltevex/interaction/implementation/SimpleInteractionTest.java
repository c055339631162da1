/*
 * Exercises SimpleInteraction built over a single selection, a multi selection, a filter and a
 * colouring. The tests check the State and ExtendedState it derives for each record, that each
 * change notifies listeners, and the precedence among filtering, colouring, selection and probing.
 * Each test gets a new instance, so every record starts Normal.
 */
package com.daltevex.interaction.implementation;

import static org.junit.Assert.assertEquals;

import com.daltevex.coloring.implementation.SimpleColoring;
import com.daltevex.filter.implementation.SimpleFilter;
import com.daltevex.interaction.Interaction.ExtendedState;
import com.daltevex.interaction.Interaction.State;
import com.daltevex.selection.implementation.SimpleSelection;
import com.daltevex.selection.implementation.SimpleSingleSelection;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

public class SimpleInteractionTest {

    private final SimpleInteraction<String> interaction = new SimpleInteraction<String>(
        new SimpleSingleSelection<String>(), new SimpleSelection<String>(),
        new SimpleFilter<String>(), new SimpleColoring<Color, String>());

    @Test
    public void stateOfEachRecord() {
        interaction.setFiltered("f", true, "slider");
        interaction.setColoring("c", Color.red);
        interaction.setSelected(Arrays.asList("s", "t"));
        interaction.setProbed("p");

        assertEquals(State.Filtered, interaction.getState("f"));
        assertEquals(State.Colored, interaction.getState("c"));
        assertEquals(State.Selected, interaction.getState("t"));
        assertEquals(State.Probed, interaction.getState("p"));
        // "n" was never touched, so it falls to Normal.
        assertEquals(State.Normal, interaction.getState("n"));
        assertEquals(ExtendedState.Selected, interaction.getExtendedState("s"));
        assertEquals(ExtendedState.Probed, interaction.getExtendedState("p"));
    }

    @Test
    public void everyChangeNotifiesTheListeners() {
        final int[] calls = {0};
        // The listener is a no-argument lambda that counts notifications.
        interaction.addInteractionListener(() -> calls[0]++);
        interaction.setProbed("p");
        interaction.setSelected("s", true);
        interaction.setSelected(Arrays.asList("t"));
        interaction.setColoring("c", Color.red);
        interaction.setFiltered("f", true, "slider");
        // There is one notification per call, including the list form of setSelected.
        assertEquals(5, calls[0]);
    }

    /**
     * Filtering hides every other state, colouring wins over selection, probing only shows in the
     * extended state; a record stays filtered until every key has released it.
     */
    @Test
    public void statePrecedence() {
        interaction.setProbed("r");
        interaction.setSelected("r", true);
        assertEquals(State.Selected, interaction.getState("r"));
        // Probing leaves State unchanged but combines with selection in ExtendedState.
        assertEquals(ExtendedState.SelectedProbed, interaction.getExtendedState("r"));

        interaction.setColoring("r", Color.blue);
        assertEquals(State.Colored, interaction.getState("r"));
        assertEquals(ExtendedState.ColoredProbed, interaction.getExtendedState("r"));

        // Two keys, "a" and "b", filter the same record, and it returns to Colored only after both
        // release it; its colouring survives the filtering.
        interaction.setFiltered("r", true, "a");
        interaction.setFiltered("r", true, "b");
        assertEquals(State.Filtered, interaction.getState("r"));
        assertEquals(ExtendedState.Filtered, interaction.getExtendedState("r"));
        interaction.setFiltered("r", false, "a");
        assertEquals(State.Filtered, interaction.getState("r"));
        interaction.setFiltered("r", false, "b");
        assertEquals(State.Colored, interaction.getState("r"));

        interaction.setProbed("other");
        // Probing "other" moves the probe off "r", leaving only its colouring.
        assertEquals(ExtendedState.Colored, interaction.getExtendedState("r"));
    }
}
