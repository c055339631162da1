/*
 * Swing implementation of the cross-platform factory, turning each abstract request for a panel,
 * canvas, label, font, rectangle, colour or timer into its Swing-backed class. One instance,
 * created when the class loads, is shared through getInstance, and other Swing factories, such as
 * the colour map factory, pass it to their superclass. Most methods construct a new wrapper on
 * each call, so callers never share component objects.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.AbsoluteCPContainer;
import com.daltevex.crossplatform.AbstractCPFactory;
import com.daltevex.crossplatform.CPBorderPanel;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFont;
import com.daltevex.crossplatform.CPHeaderPanel;
import com.daltevex.crossplatform.CPHorizontalPanel;
import com.daltevex.crossplatform.CPOverlayPanel;
import com.daltevex.crossplatform.CPRectangle;
import com.daltevex.crossplatform.CPSplitPanel;
import com.daltevex.crossplatform.CPTabPanel;
import com.daltevex.crossplatform.CPTimer;
import com.daltevex.crossplatform.CPVerticalPanel;
import com.daltevex.crossplatform.LabelCPComponent;
import com.daltevex.crossplatform.Layout;
import com.daltevex.format.FormatFactory;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.swing.SwingColor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class SwingFactory extends AbstractCPFactory<JComponent, Font, Rectangle, Color> {

    /**
     * The constructor is private, so this field is the only instance.
     */
    private static SwingFactory instance = new SwingFactory();

    public static SwingFactory getInstance() {
        return instance;
    }

    private SwingFactory() {
    }

    public CPOverlayPanel<? extends JComponent> createOverlayPanel(CPComponent<? extends JComponent> component) {
        return new SwingOverlayPanel(component);
    }

    /**
     * The layout argument is ignored; every container returned positions children by explicit
     * bounds.
     */
    public AbsoluteCPContainer<JComponent, Rectangle> createAbsoluteContainer(Layout layout) {
        return new SwingAbsoluteContainer();
    }

    public CPHorizontalPanel<JComponent> createHorizontalPanel() {
        return new SwingHorizontalPanel();
    }

    public CPVerticalPanel<JComponent> createVerticalPanel() {
        return new SwingVerticalPanel();
    }

    public CPHeaderPanel<JComponent> createHeaderPanel() {
        return new SwingHeaderPanel();
    }

    public CPBorderPanel<JComponent> createBorderPanel() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public CPSplitPanel<JComponent> createHorizontalSplitPanel() {
        return new SwingHoritzonalSplitPanel();
    }

    public CPSplitPanel<JComponent> createVerticalSplitPanel() {
        return new SwingVerticalSplitPanel();
    }

    public CPTabPanel<JComponent> createTabPanel() {
        return new SwingTabPanel();
    }

    /**
     * Adapts an existing JComponent without subclassing it: the anonymous wrapper returns the
     * given component as its native component, so style classes and container adds act on it
     * directly.
     */
    @Override
    public <C extends JComponent> CPComponent<C> createComponent(final C nativeComponent) {
        return new AbstractSwingComponent<C>() {
            public C getComponent() {
                return nativeComponent;
            }

            @Override
            public Object getNativeComponent() {
                return getComponent();
            }
        };
    }

    public LabelCPComponent<JComponent, Font> createLabel(String text) {
        return new SwingLabel(text);
    }

    /**
     * Declared to return SwingCanvas rather than the abstract canvas type, so Swing callers get
     * the concrete class without a cast.
     */
    @Override
    public SwingCanvas createCanvas() {
        return new SwingCanvas();
    }

    public CPFont<Font> createFont(String name, int style, int size) {
        return new SwingFont(name, style, size);
    }

    public CPRectangle<Rectangle> createRectangle(int x, int y, int width, int height) {
        return new SwingRectangle(x, y, width, height);
    }

    public CPColor<Color> createColor(int red, int green, int blue, int alpha) {
        return new SwingColor(red, green, blue, alpha);
    }

    public CPColor<Color> createColor(int rgb) {
        return new SwingColor(rgb);
    }

    /**
     * Only java.awt.Color inputs are wrapped; anything else, null included, yields null rather
     * than an exception.
     */
    public CPColor<Color> createColor(Object color) {
        if (color instanceof Color) {
            return new SwingColor((Color) color);
        } else {
            return null;
        }
    }

    public CPTimer createTimer(int delay) {
        return new SwingTimer(delay);
    }

    /**
     * True when source is target itself or a subclass or implementer of it, so (Object.class,
     * String.class) gives true and the reverse gives false.
     */
    public boolean isAssignableFrom(Class target, Class source) {
        return target.isAssignableFrom(source);
    }

    /**
     * Formatting objects come from the Swing format factory's shared instance.
     */
    @Override
    public FormatFactory getFormatFactory() {
        return SwingFormatFactory.getInstance();
    }
}
