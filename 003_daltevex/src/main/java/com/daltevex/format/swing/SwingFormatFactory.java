/*
 * Eager singleton: the only instance is built at class initialisation and the private constructor
 * blocks others.
 */
package com.daltevex.format.swing;

import com.daltevex.format.FormatFactory;

/**
 * The Swing format factory, a singleton.
 */
public class SwingFormatFactory implements FormatFactory {

    private static final SwingFormatFactory instance = new SwingFormatFactory();

    public static SwingFormatFactory getInstance() {
        return instance;
    }

    private SwingFormatFactory() {
    }
}
