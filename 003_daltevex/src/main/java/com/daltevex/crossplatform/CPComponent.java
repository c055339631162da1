package com.daltevex.crossplatform;

/**
 * Wrapper of one native widget.
 *
 * @param <Component> the native component type
 */
public interface CPComponent<Component> {

    /**
     * The wrapped native widget. Generic in its result so that implementations may narrow it
     * (JComponent, JTabbedPane, ...) and callers may assign it to the native type they expect.
     */
    <T> T getNativeComponent();

    void setStyleClass(String... styleClass);
}
