/*
 * Adapts any given JComponent to the interactive component base class by holding it and returning
 * it unchanged as the native component.
 */
package com.daltevex.crossplatform.swing;

import javax.swing.JComponent;

public class SwingInteractiveComponent<Component extends JComponent> extends AbstractSwingInteractiveComponent<Component> {

    private final Component component;

    public SwingInteractiveComponent(Component component) {
        this.component = component;
    }

    @Override
    public Component getNativeComponent() {
        return component;
    }
}
