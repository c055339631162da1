/*
 * A palette over its own copy of a colour list; index lookups clamp to the ends, and fraction
 * lookups scale by the colour count.
 */
package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;

import java.util.ArrayList;
import java.util.List;

public class SimplePalette<Color> implements Palette<Color> {

    private final List<CPColor<Color>> colors;

    public SimplePalette(List<CPColor<Color>> colors) {
        this.colors = new ArrayList<CPColor<Color>>(colors);
    }

    public int getColorCount() {
        return colors.size();
    }

    public CPColor<Color> getColor(int index) {
        return colors.get(Math.max(0, Math.min(colors.size() - 1, index)));
    }

    public CPColor<Color> getColor(double fraction) {
        // With 5 colours, 0.5 gives index 2 and 1.0 gives 5, which clamps to 4.
        return getColor((int) (fraction * colors.size()));
    }
}
