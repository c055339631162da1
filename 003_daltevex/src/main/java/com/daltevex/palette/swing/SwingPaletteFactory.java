/*
 * Supplies one shared palette factory for AWT colors, created when the class loads; the private
 * constructor passes the Swing factory singleton to the base class.
 */
package com.daltevex.palette.swing;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.palette.PaletteFactory;

import java.awt.Color;

public class SwingPaletteFactory extends PaletteFactory<Color> {

    private static SwingPaletteFactory instance = new SwingPaletteFactory();

    public static SwingPaletteFactory getInstance() {
        return instance;
    }

    private SwingPaletteFactory() {
        super(SwingFactory.getInstance());
    }
}
