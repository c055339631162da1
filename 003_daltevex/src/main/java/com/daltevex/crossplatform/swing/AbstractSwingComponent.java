/*
 * Base for Swing-backed cross-platform components, storing style classes as one space-joined
 * client property on the native JComponent.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;

import javax.swing.JComponent;

public abstract class AbstractSwingComponent<Component extends JComponent> implements CPComponent<Component> {

    public static final String STYLE_CLASS_KEY = "styleClass";

    public void setStyleClass(String... styleClass) {
        AbstractSwingComponent.setStyleClass(this, styleClass);
    }

    /**
     * Joins the names with single spaces, so ("a", "b") stores "a b"; with no names the value is
     * null, which removes the client property.
     */
    public static <Component extends JComponent> void setStyleClass(CPComponent<Component> component, String... styleClass) {
        String joinedStyleClass = null;
        for (String s : styleClass) {
            if (joinedStyleClass == null) {
                joinedStyleClass = s;
            } else {
                joinedStyleClass += " " + s;
            }
        }

        ((JComponent) component.getNativeComponent()).putClientProperty(STYLE_CLASS_KEY, joinedStyleClass);
    }

}
