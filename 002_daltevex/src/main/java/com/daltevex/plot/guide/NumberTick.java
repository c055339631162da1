/*
 * Tick2 for numeric values: one constructor takes a labelled number, the other a minor tick with
 * an empty label at x.
 */
package com.daltevex.plot.guide;

public class NumberTick extends Tick2 {
    NumberTick(Number number, String text, Alignment horizontalAlignment, Alignment verticalAlignment, double rotation) {
        super(number.doubleValue(), text, horizontalAlignment, verticalAlignment, rotation);
    }

    NumberTick(double x) {
        super(Tick2.Level.Minor, x, "", Alignment.TopCenter, Alignment.Center, 0);
    }
}
