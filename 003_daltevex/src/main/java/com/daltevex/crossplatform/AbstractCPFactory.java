/*
 * Implements the three-channel createColor by forwarding to the subclass's four-channel
 * createColor with alpha 255, fully opaque.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPColor;

/**
 * Base of the platform factories.
 */
public abstract class AbstractCPFactory<Component, Font, Rectangle, Color> implements CPFactory<Component, Font, Rectangle, Color> {

    public CPColor<Color> createColor(int red, int green, int blue) {
        return createColor(red, green, blue, 255);
    }
}
