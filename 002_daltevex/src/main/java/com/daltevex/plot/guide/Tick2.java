/*
 * Value-axis tick that adds a level and a label rotation to a text tick; the shorter constructor
 * gives level Major.
 */
package com.daltevex.plot.guide;

/**
 * A tick at a value on a value axis, with a level and a label rotation.
 */
public abstract class Tick2 extends Tick {

    public enum Level {
        Major, Minor
    }

    private final Level level;
    private final double value;
    private final double rotation;

    Tick2(double value, String text, Alignment horizontalAlignment, Alignment verticalAlignment, double rotation) {
        this(Level.Major, value, text, horizontalAlignment, verticalAlignment, rotation);
    }

    Tick2(Level level, double value, String text, Alignment horizontalAlignment, Alignment verticalAlignment, double rotation) {
        // The value is passed to the superclass as well and is also kept here for getValue.
        super(text, horizontalAlignment, verticalAlignment, value);
        this.level = level;
        this.value = value;
        this.rotation = rotation;
    }

    public double getValue() {
        return value;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Tick2) || !super.equals(obj)) {
            return false;
        }
        Tick2 that = (Tick2) obj;
        return level == that.level && rotation == that.rotation;
    }

    /**
     * Only value and text feed the hash, so ticks differing just in level or rotation share a hash
     * while equals tells them apart.
     */
    public int hashCode() {
        return 31 * Double.hashCode(value) + (getText() == null ? 0 : getText().hashCode());
    }
}
