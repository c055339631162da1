/*
 * Wraps a JTabbedPane. Each addTab call appends a tab titled with the given name that shows the
 * wrapped component. getNativeComponent returns the pane typed as JTabbedPane, so callers can use
 * its tab methods.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPTabPanel;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class SwingTabPanel extends AbstractSwingComponent<JComponent> implements CPTabPanel<JComponent> {

    private final JTabbedPane tabbedPane = new JTabbedPane();

    public void addTab(String name, CPComponent<? extends JComponent> component) {
        tabbedPane.add(name, (java.awt.Component) component.getNativeComponent());
    }

    @Override
    public JTabbedPane getNativeComponent() {
        return tabbedPane;
    }
}
