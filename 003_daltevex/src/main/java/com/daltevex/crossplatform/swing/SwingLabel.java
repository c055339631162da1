/*
 * Wraps a JLabel. Text reads and writes go straight to the label, while setFont keeps the CPFont
 * wrapper for getFont and gives its native Font to the label.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPFont;
import com.daltevex.crossplatform.LabelCPComponent;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SwingLabel extends AbstractSwingComponent<JComponent> implements LabelCPComponent<JComponent, Font> {

    private final JLabel label;
    /**
     * Holds the wrapper last passed to setFont, so getFont returns null until setFont has been
     * called.
     */
    private CPFont<Font> font;

    public SwingLabel(final String text) {
        label = new JLabel(text);
    }

    public String getText() {
        return label.getText();
    }

    public void setText(String text) {
        label.setText(text);
    }

    public CPFont<Font> getFont() {
        return font;
    }

    public void setFont(CPFont<Font> font) {
        this.font = font;
        label.setFont(font.getNativeFont());
    }

    @Override
    public JComponent getNativeComponent() {
        return label;
    }
}
