package com.daltevex.math.stat;

/**
 * Counts of values in equal-width bins over [minimum, maximum], for a range slider to show.
 * Values outside the range are not counted; the maximum falls into the last bin.
 */
public class Histogram {
    private final double minimum;
    private final double maximum;
    private final int[] counts;

    public Histogram(double minimum, double maximum, int binCount) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.counts = new int[binCount];
    }

    public void add(double value) {
        if (value >= minimum && value <= maximum && maximum > minimum) {
            int bin = (int) ((value - minimum) / (maximum - minimum) * counts.length);
            counts[Math.min(bin, counts.length - 1)]++;
        }
    }

    public int getBinCount() {
        return counts.length;
    }

    public int getCount(int bin) {
        return counts[bin];
    }
}
