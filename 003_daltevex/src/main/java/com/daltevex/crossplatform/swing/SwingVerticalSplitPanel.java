/*
 * Wraps a vertical JSplitPane: the first widget sits above a movable divider and the last below
 * it, and calling a setter again replaces the component on that side.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPSplitPanel;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class SwingVerticalSplitPanel extends AbstractSwingComponent<JComponent> implements CPSplitPanel<JComponent> {

    private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    public void setFirstWidget(CPComponent<JComponent> component) {
        splitPane.setTopComponent((java.awt.Component) component.getNativeComponent());
    }

    public void setLastWidget(CPComponent<JComponent> component) {
        splitPane.setBottomComponent((java.awt.Component) component.getNativeComponent());
    }

    @Override
    public JComponent getNativeComponent() {
        return splitPane;
    }
}
