/*
 * Tick placed at a Date: the Tick2 value is the date's epoch milliseconds, and the Date itself is
 * kept for equality and hashing.
 */
package com.daltevex.plot.guide;

import java.util.Date;

public class DateTick extends Tick2 {
    private final Date date;

    public DateTick(Date date, String text, Alignment horizontalAlignment, Alignment verticalAlignment, double rotation) {
        // Defaults to a major tick.
        this(Level.Major, date, text, horizontalAlignment, verticalAlignment, rotation);
    }

    public DateTick(Level level, Date date, String text, Alignment horizontalAlignment, Alignment verticalAlignment, double rotation) {
        // date must be non-null, because getTime is called on it.
        super(level, date.getTime(), text, horizontalAlignment, verticalAlignment, rotation);
        this.date = date;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DateTick)) {
            return false;
        }
        DateTick tick = (DateTick) other;
        if (!EqualityUtil.equal(date, tick.date)) {
            return false;
        }
        return super.equals(other);
    }

    /**
     * Hashing on the date alone matches equals, since equal ticks have equal dates.
     */
    public int hashCode() {
        return date.hashCode();
    }
}
