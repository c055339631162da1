/*
 * Lays out up to three wrapped Swing components in one BorderLayout panel. setHeader places a
 * component at the top, setContent fills the centre and setFooter sits at the bottom. Only each
 * wrapper's native component is added, and getNativeComponent returns the panel holding them.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPHeaderPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingHeaderPanel extends AbstractSwingComponent<JComponent> implements CPHeaderPanel<JComponent> {

    private final JPanel panel = new JPanel();

    public SwingHeaderPanel() {
        // The layout is set before any setter runs, because the setters pass BorderLayout region
        // constraints that only this layout reads.
        panel.setLayout(new BorderLayout());
    }

    public void setHeader(CPComponent<? extends JComponent> component) {
        JComponent header = component.getNativeComponent();
        panel.add(header, BorderLayout.NORTH);
    }

    public void setContent(CPComponent<? extends JComponent> component) {
        JComponent content = component.getNativeComponent();
        panel.add(content, BorderLayout.CENTER);
    }

    public void setFooter(CPComponent<? extends JComponent> component) {
        JComponent footer = component.getNativeComponent();
        panel.add(footer, BorderLayout.SOUTH);
    }

    @Override
    public JComponent getNativeComponent() {
        return panel;
    }
}
