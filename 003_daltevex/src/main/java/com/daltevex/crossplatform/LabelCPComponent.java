/*
 * A text label whose text and font can be read and replaced.
 */
package com.daltevex.crossplatform;

/**
 * A text label.
 */
public interface LabelCPComponent<C, Font> extends CPComponent<C> {

    String getText();

    void setText(String text);

    CPFont<Font> getFont();

    void setFont(CPFont<Font> font);
}
