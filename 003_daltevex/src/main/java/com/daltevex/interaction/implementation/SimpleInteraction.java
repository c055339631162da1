package com.daltevex.interaction.implementation;

import com.daltevex.coloring.Coloring;
import com.daltevex.coloring.MutableColoring;
import com.daltevex.filter.Filter;
import com.daltevex.filter.MutableFilter;
import com.daltevex.igraphics.swing.SwingColor;
import com.daltevex.interaction.MutableInteraction;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.Selection;
import com.daltevex.selection.SingleSelection;

import java.awt.Color;
import java.util.List;

/**
 * <p>A simple implementation of an interaction with a public constructor that has the following parameters:
 * <ol>
 *   <li>A record selection to keep track of records that are highlighted when hovering the pointer over them. (That is, the record under the cursor)</li>
 *   <li>A record selection to keep track of high-lighted records.</li>
 *   <li>A {@link com.daltevex.filter.MutableFilter} to hide records.</li>
 *   <li>A {@link com.daltevex.coloring.MutableColoring} to color records.</li>
 * </ol>
 *
 * <h6>Record State</h6>
 *
 * <p>The record state is accessible using the {@link SimpleInteraction#getState(Object)} method.
 *
 * <dl>
 *   <dt>{@link State.Filtered}.</dt>
 *   <dd>If a record is hidden the associated filter returns {@code true} for that record.</dd>
 *
 *   <dt>{@link State.Colored}.</dt>
 *   <dd>A record is "colored" if the associated {@link com.daltevex.coloring.MutableColoring} has a color for that record.</dd>
 *
 *   <dt>{@link State.Selected}.</dt>
 *   <dd>A record is "selected" if the associated {@link com.daltevex.selection.Selection} contains it.</dd>
 *
 *   <dt>{@link State.Probed}.</dt>
 *   <dd>A record is "probed" if the associated {@link com.daltevex.selection.SingleSelection} contains it.</dd>
 * </dl>
 *
 * <h6>Record state</h6>
 *
 * <ul>
 *   <li>{@link State.Filtered}.</li>
 *   <li>{@link State.Colored}.</li>
 *   <li>{@link State.Selected}.</li>
 *   <li>{@link State.Probed}.</li>
 *   <li>{@link State.Normal}.</li>
 * </ul>
 *
 * <p>A <i>normal</i> record is never filtered, colored, selected, or probed.
 *
 */
public final class SimpleInteraction<E> extends AbstractInteraction<Color, E> implements MutableInteraction<Color, E> {

    private final MutableSingleSelection<E> probing;

    private final MutableSelection<E> selection;

    private final MutableFilter<E> filter;

    private final MutableColoring<Color, E> coloring;

    /**
     * All four models are required by getState and getExtendedState, which call them without null
     * checks.
     */
    public SimpleInteraction(MutableSingleSelection<E> probing, MutableSelection<E> selection, MutableFilter<E> filter, MutableColoring<Color, E> coloring) {
        this.probing = probing;
        this.selection = selection;
        this.filter = filter;
        this.coloring = coloring;
    }

    public SingleSelection<E> getProbing() {
        return probing;
    }

    public Selection<E> getSelection() {
        return selection;
    }

    public Filter<E> getFilter() {
        return filter;
    }

    public Coloring<Color, E> getColoring() {
        return coloring;
    }

    /**
     * Precedence is filter, coloring, selection, probing: a record that is both colored and
     * selected reports Colored, and a filtered record hides every other state.
     */
    public State getState(E record) {
        if (filter.isFiltered(record)) {
            return State.Filtered;
        } else if (coloring.isColored(record)) {
            return State.Colored;
        } else if (selection.isSelected(record)) {
            return State.Selected;
        } else if (probing.isSelected(record)) {
            return State.Probed;
        }

        return State.Normal;
    }

    /**
     * Same precedence as getState, but probing is also reported on top of a colored or selected
     * record; a filtered record still reports only Filtered.
     */
    public ExtendedState getExtendedState(E record) {
        if (filter.isFiltered(record)) {
            return ExtendedState.Filtered;
        } else if (coloring.isColored(record)) {
            if (probing.isSelected(record)) {
                return ExtendedState.ColoredProbed;
            } else {
                return ExtendedState.Colored;
            }
        } else if (selection.isSelected(record)) {
            if (probing.isSelected(record)) {
                return ExtendedState.SelectedProbed;
            } else {
                return ExtendedState.Selected;
            }
        } else if (probing.isSelected(record)) {
            return ExtendedState.Probed;
        }

        return ExtendedState.Normal;
    }

    /**
     * Probing is a single selection, so probing one record replaces the previously probed one.
     */
    public void setProbed(E record) {
        probing.setSelected(record);
        notifyInteractionChanged();
    }

    public void setSelected(E record, boolean selected) {
        selection.setSelected(record, selected);
        notifyInteractionChanged();
    }

    /**
     * Only adds records to the selection; records already selected but absent from the list stay
     * selected. An empty list changes nothing.
     */
    @Override
    public void setSelected(List<E> toBeSelected) {
        for (E record : toBeSelected) {
            selection.setSelected(record, true);
        }
        notifyInteractionChanged();
    }

    /**
     * The AWT color is wrapped in a SwingColor before being stored, so the coloring holds the
     * wrapper rather than the given Color.
     */
    public void setColoring(E record, Color color) {
        coloring.setColor(record, new SwingColor(color));
        notifyInteractionChanged();
    }

    @Override
    public void setFiltered(E record, boolean filtered, Object key) {
        filter.setFiltered(record, filtered, key);
        notifyInteractionChanged();
    }

}
