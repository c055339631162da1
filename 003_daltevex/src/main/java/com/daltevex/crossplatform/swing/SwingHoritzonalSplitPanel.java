/*
 * Wraps a horizontal JSplitPane: the first widget shows on the left of a movable divider and the
 * last on the right, and calling a setter again replaces the component on that side.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPSplitPanel;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class SwingHoritzonalSplitPanel extends AbstractSwingComponent<JComponent> implements CPSplitPanel<JComponent> {

    private JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    public void setFirstWidget(CPComponent<JComponent> component) {
        splitPane.setLeftComponent((java.awt.Component) component.getNativeComponent());
    }

    public void setLastWidget(CPComponent<JComponent> component) {
        splitPane.setRightComponent((java.awt.Component) component.getNativeComponent());
    }

    @Override
    public JComponent getNativeComponent() {
        return splitPane;
    }
}
