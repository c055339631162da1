/*
 * Chooses date ticks by trying calendar units from seconds to years, each with its allowed
 * multiples, and returns the first tick list whose labels fit along the axis. A cheap filter on
 * rough unit lengths skips units that would give too many or too dense ticks. Only the remaining
 * candidates are built, formatted in UTC and measured.
 */
package com.daltevex.plot.guide;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Axis over epoch milliseconds. Ticks fall on whole calendar units in UTC (seconds up to years,
 * with multiples); the finest unit whose labels do not overlap is used.
 */
public class DateAxis extends ValueAxis {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /** Calendar fields from fine to coarse, the first value of each and its rough length in ms. */
    private static final int[] FIELDS = {Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY,
            Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
    private static final int[] FIRST = {0, 0, 0, 1, 0, 0};
    /**
     * These are rough lengths: a day is 8.64e7 ms, a year 365.25 days, and a month a twelfth of
     * that year.
     */
    private static final double[] MILLIS = {1e3, 6e4, 3.6e6, 8.64e7, 2.6298e9, 3.15576e10};
    private static final String[] PATTERNS = {"HH:mm:ss", "HH:mm", "HH:mm", "d MMM", "MMM yyyy", "yyyy"};
    private static final int[][] MULTIPLES = {{1, 2, 5, 10, 15, 30}, {1, 2, 5, 10, 15, 30},
            {1, 2, 3, 6, 12}, {1, 2, 7}, {1, 3, 6}, {1, 2, 5, 10, 20, 50, 100, 200, 500, 1000}};

    public DateAxis() {
        super(null);
    }

    @Override
    protected List<DateTick> refreshTicks(Graphics2D g2, Rectangle2D dataArea, Edge edge) {
        List<DateTick> ticks = new ArrayList<DateTick>();
        double length = length(dataArea, edge);
        if (!usable(length)) {
            return ticks;
        }
        double lower = lower();
        double upper = upper();
        double span = upper - lower;
        for (int k = 0; k < FIELDS.length; k++) {
            for (int multiple : MULTIPLES[k]) {
                double unitMillis = MILLIS[k] * multiple;
                // skip units giving too many ticks or ticks closer than 4 px without building them
                if (span / unitMillis > MAX_TICKS || unitMillis * length < 4 * span) {
                    continue;
                }
                ticks = ticks(lower, upper, k, multiple, edge);
                if (labelsFit(g2, ticks, length, edge)) {
                    return ticks;
                }
            }
        }
        // If no candidate fits, the last one built is returned, or an empty list if every unit was
        // skipped.
        return ticks;
    }

    private List<DateTick> ticks(double lower, double upper, int k, int multiple, Edge edge) {
        Format format = getFormatOverride();
        if (format == null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(PATTERNS[k]);
            dateFormat.setTimeZone(UTC);
            format = dateFormat;
        }
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.setTimeInMillis((long) Math.floor(lower));
        calendar.set(Calendar.MILLISECOND, 0);
        for (int j = 0; j < k; j++) {
            calendar.set(FIELDS[j], FIRST[j]);
        }
        int field = FIELDS[k];
        // Rounds the field down to a multiple counted from its first value, so the first tick may
        // lie before lower; e.g. day 10 with multiple 7 becomes (10 - 1) / 7 * 7 + 1 = 8.
        calendar.set(field, (calendar.get(field) - FIRST[k]) / multiple * multiple + FIRST[k]);

        List<DateTick> ticks = new ArrayList<DateTick>();
        Tick.Alignment anchor = anchor(edge);
        while (calendar.getTimeInMillis() <= upper && ticks.size() < MAX_TICKS) {
            if (calendar.getTimeInMillis() >= lower) {
                Date date = calendar.getTime();
                ticks.add(new DateTick(date, format.format(date), anchor, Tick.Alignment.Center, 0));
            }
            calendar.add(field, multiple);
        }
        return ticks;
    }
}
