/*
 * Stacks wrapped Swing components from top to bottom in one JPanel, using a BoxLayout along the Y
 * axis, in the order add is called.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPVerticalPanel;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingVerticalPanel extends AbstractSwingComponent<JComponent> implements CPVerticalPanel<JComponent> {

    private final JPanel panel = new JPanel();

    public SwingVerticalPanel() {
        // The BoxLayout must be created for this same panel, or laying the panel out fails.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    public void add(CPComponent<JComponent> component) {
        JComponent jComponent = component.getNativeComponent();
        panel.add(jComponent);
    }

    @Override
    public JComponent getNativeComponent() {
        return panel;
    }
}
