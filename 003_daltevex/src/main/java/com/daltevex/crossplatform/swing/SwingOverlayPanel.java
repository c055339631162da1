/*
 * Stacks wrapped Swing components on top of each other in one JPanel with OverlayLayout, so they
 * all share the same area. Each call to set adds another layer and does not replace the last one.
 * Swing paints the first child last, so layers added earlier end up in front.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPOverlayPanel;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

public class SwingOverlayPanel extends AbstractSwingComponent<JComponent> implements CPOverlayPanel<JComponent> {

    private final JPanel panel = new JPanel();

    public SwingOverlayPanel() {
        panel.setLayout(new OverlayLayout(panel));
    }

    public SwingOverlayPanel(CPComponent<? extends JComponent> component) {
        this();
        set(component);
    }

    public void set(CPComponent<? extends JComponent> component) {
        panel.add((java.awt.Component) component.getNativeComponent());
    }

    @Override
    public JComponent getNativeComponent() {
        return panel;
    }
}
