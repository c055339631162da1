/*
 * Lines up wrapped Swing components from left to right in one JPanel, using a BoxLayout along the
 * X axis, in the order add is called. The panel itself is the native component handed to
 * containers.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPHorizontalPanel;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingHorizontalPanel extends AbstractSwingComponent<JComponent> implements CPHorizontalPanel<JComponent> {

    private final JPanel panel = new JPanel();

    public SwingHorizontalPanel() {
        // A BoxLayout is bound to the container it is created for, so it must be given this same
        // panel, or laying the panel out fails with an error.
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    }

    public void add(CPComponent<JComponent> component) {
        // Only the native JComponent is added; the panel keeps no reference to the wrapper.
        JComponent jComponent = component.getNativeComponent();
        panel.add(jComponent);
    }

    public void add(CPComponent<JComponent> component, double weight) {
        //noinspection HardCodedStringLiteral
        System.err.println(getClass().getSimpleName() + ".add(CPComponent<JComponent> component, double weight) not yet implemented");
        add(component);
    }

    public void setWeight(CPComponent<JComponent> component, double weight) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JComponent getNativeComponent() {
        return panel;
    }


}
