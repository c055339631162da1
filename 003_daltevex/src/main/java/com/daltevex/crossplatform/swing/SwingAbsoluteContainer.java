/*
 * Wraps a JPanel that has no layout manager, so child components are placed only by explicit
 * bounds.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.AbsoluteCPContainer;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPRectangle;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingAbsoluteContainer extends AbstractSwingComponent<JComponent> implements AbsoluteCPContainer<JComponent, Rectangle> {

    private JPanel panel;

    public SwingAbsoluteContainer() {
        panel = new JPanel();
        // Without a layout manager, children keep whatever bounds setBounds gives them; a child
        // added without bounds stays at zero size.
        panel.setLayout(null);
    }

    public void addComponent(CPComponent<? extends JComponent> component) {
        panel.add((java.awt.Component) component.getNativeComponent());
    }

    /**
     * After adding, the child moves to the given z-order index, and Swing paints index 0 last, on
     * top of the others.
     */
    public void addComponent(CPComponent<? extends JComponent> component, int index) {
        panel.add((java.awt.Component) component.getNativeComponent());
        panel.setComponentZOrder((java.awt.Component) component.getNativeComponent(), index);
    }

    public void setBounds(CPComponent<? extends JComponent> component, CPRectangle<Rectangle> bounds) {
        ((JComponent) component.getNativeComponent()).setBounds(bounds.getNativeRectangle());
    }

    public CPRectangle<Rectangle> getBounds(CPComponent<JComponent> component) {
        return null;
    }

    public JComponent getNativeComponent() {
        return panel;
    }

    /**
     * Both sizes are zero until the panel has been laid out by its parent.
     */
    public double getWidth() {
        return panel.getWidth();
    }

    public double getHeight() {
        return panel.getHeight();
    }

}
