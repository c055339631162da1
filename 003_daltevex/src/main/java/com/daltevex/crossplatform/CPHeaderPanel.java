package com.daltevex.crossplatform;

/**
 * A panel with a header on top, the content in the middle and a footer below.
 */
public interface CPHeaderPanel<C> extends CPComponent<C> {

    void setHeader(CPComponent<? extends C> component);

    void setContent(CPComponent<? extends C> component);

    void setFooter(CPComponent<? extends C> component);
}
