package com.daltevex.crossplatform;

import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPColor;

/**
 * Creates the widgets and values of one platform.
 *
 * @param <Component> native component type
 * @param <Font>      native font type
 * @param <Rectangle> native rectangle type
 * @param <Color>     native colour type
 */
public interface CPFactory<Component, Font, Rectangle, Color> {

    CPOverlayPanel<? extends Component> createOverlayPanel(CPComponent<? extends Component> component);

    AbsoluteCPContainer<Component, Rectangle> createAbsoluteContainer(Layout layout);

    CPHorizontalPanel<Component> createHorizontalPanel();

    CPVerticalPanel<Component> createVerticalPanel();

    CPHeaderPanel<Component> createHeaderPanel();

    CPBorderPanel<Component> createBorderPanel();

    CPSplitPanel<Component> createHorizontalSplitPanel();

    CPSplitPanel<Component> createVerticalSplitPanel();

    CPTabPanel<Component> createTabPanel();

    <C extends Component> CPComponent<C> createComponent(C nativeComponent);

    LabelCPComponent<Component, Font> createLabel(String text);

    CPCanvas<Component> createCanvas();

    CPFont<Font> createFont(String name, int style, int size);

    CPRectangle<Rectangle> createRectangle(int x, int y, int width, int height);

    CPColor<Color> createColor(int red, int green, int blue, int alpha);

    /**
     * An opaque colour.
     */
    CPColor<Color> createColor(int red, int green, int blue);

    CPColor<Color> createColor(int rgb);

    /**
     * Wraps a native colour; null when the argument is not one.
     */
    CPColor<Color> createColor(Object nativeColor);

    /**
     * A timer that fires its listeners once the delay (ms) has passed since its last restart.
     */
    CPTimer createTimer(int delay);

    /**
     * Reflection-free Class.isAssignableFrom.
     */
    boolean isAssignableFrom(Class<?> target, Class<?> source);

    FormatFactory getFormatFactory();
}
