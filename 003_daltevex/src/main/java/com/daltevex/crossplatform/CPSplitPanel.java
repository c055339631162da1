package com.daltevex.crossplatform;

/**
 * Two widgets side by side (or one above the other) with a movable divider.
 */
public interface CPSplitPanel<C> extends CPComponent<C> {

    void setFirstWidget(CPComponent<C> component);

    void setLastWidget(CPComponent<C> component);
}
