package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.Palette;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives each value of the domain, in the domain's order, the next colour of the palette, starting
 * over when the palette runs out.
 */
public class QualitativeColorMap<Color> extends AbstractColorMap<Color> {

    private final Map<Object, Integer> indexes = new HashMap<Object, Integer>();

    public QualitativeColorMap(Collection<?> domain, Palette<Color> palette, CPColor<Color> missing) {
        super(palette, missing);
        for (Object value : domain) {
            indexes.put(value, indexes.size());
        }
    }

    public CPColor<Color> getColor(Object value) {
        Integer index = indexes.get(value);
        if (index == null) {
            return missing;
        }
        Palette<Color> palette = getPalette();
        return palette.getColor(index % palette.getColorCount());
    }
}
