/*
 * Wraps one AWT Font, built once from the given name, style and size, and hands out that same
 * instance as the native font.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPFont;

import java.awt.Font;

public class SwingFont implements CPFont<Font> {

    private final Font font;

    public SwingFont(final String name, final int style, final int size) {
        this.font = new Font(name, style, size);
    }

    @Override
    public Font getNativeFont() {
        return font;
    }
}
