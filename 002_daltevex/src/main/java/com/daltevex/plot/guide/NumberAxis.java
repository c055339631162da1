package com.daltevex.plot.guide;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * Numeric axis with ticks at multiples of a "nice" unit (1, 2 or 5 times a power of ten), the
 * smallest one whose labels do not overlap.
 */
public class NumberAxis extends ValueAxis {

    public NumberAxis() {
        super(null);
    }

    @Override
    protected List<NumberTick> refreshTicks(Graphics2D g2, Rectangle2D dataArea, Edge edge) {
        double lower = lower();
        double upper = upper();
        double length = length(dataArea, edge);
        double span = upper - lower;
        if (!usable(length)) {
            return new ArrayList<NumberTick>();
        }
        if (span == 0) {
            // a zero-width range gets one tick at its value
            double unit = lower == 0 ? 1 : niceUnit(Math.abs(lower));
            return ticks(lower, lower, unit, edge);
        }
        // start where ticks are about 4 px apart, but never with more than MAX_TICKS of them
        double unit = niceUnit(Math.max(span * 4 / length, span / MAX_TICKS));
        List<NumberTick> ticks = ticks(lower, upper, unit, edge);
        while (!labelsFit(g2, ticks, length, edge)) {
            unit = nextUnit(unit);
            ticks = ticks(lower, upper, unit, edge);
        }
        return ticks;
    }

    private List<NumberTick> ticks(double lower, double upper, double unit, Edge edge) {
        Format format = getFormatOverride() != null ? getFormatOverride() : defaultFormat(unit);
        Tick.Alignment anchor = anchor(edge);
        List<NumberTick> ticks = new ArrayList<NumberTick>();
        // the tolerance keeps ends like -0.3 / 0.1 = -2.9999999999999996 in the range
        double first = Math.ceil(lower / unit - 1e-9);
        double count = Math.min(MAX_TICKS, Math.floor(upper / unit + 1e-9) - first + 1);
        for (int i = 0; i < count; i++) {
            // computed from the index so that no rounding error builds up; + 0.0 turns -0 into 0
            double value = (first + i) * unit + 0.0;
            ticks.add(new NumberTick(value, format.format(value), anchor, Tick.Alignment.Center, 0));
        }
        return ticks;
    }

    /** Label format with as many decimals as the unit needs. */
    private static Format defaultFormat(double unit) {
        DecimalFormat format = new DecimalFormat("0");
        int decimals = Math.max(0, -(int) Math.floor(Math.log10(unit) + 1e-9));
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format;
    }

    /** The smallest of 1, 2, 5 times a power of ten that is at least x (x > 0). */
    static double niceUnit(double x) {
        double power = Math.pow(10, Math.floor(Math.log10(x)));
        double mantissa = x / power;
        if (mantissa <= 1 + 1e-9) {
            return power;
        } else if (mantissa <= 2 + 1e-9) {
            return 2 * power;
        } else if (mantissa <= 5 + 1e-9) {
            return 5 * power;
        }
        return 10 * power;
    }

    /** The nice unit after the given one: 1 gives 2, 2 gives 5, 5 gives 10. */
    static double nextUnit(double unit) {
        return niceUnit(unit * 1.5);
    }
}
