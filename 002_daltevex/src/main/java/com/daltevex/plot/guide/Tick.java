package com.daltevex.plot.guide;

/**
 * Represents a tick on an axis, holding the text of its label and its alignment.
 */
public abstract class Tick {
    /** The label for the tick mark. */
    private final String text;

    private final Alignment horizontalAlignment;

    private final Alignment verticalAlignment;

    private final double value;

    /**
     * The alignment checks run only when assertions are enabled. value is the tick position in
     * axis units.
     */
    Tick(String text, Alignment horizontalAlignment, Alignment verticalAlignment, double value) {
        assert horizontalAlignment != null;
        assert verticalAlignment != null;
        this.text = text;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.value = value;
    }

    /**
     * Returns the label for the tick mark.
     *
     * @return the tick label.
     */
    public String getText() {
        return this.text;
    }

    /**
     * Tests this <code>Tick</code> instance for equality with an arbitrary object.
     * This method returns <code>true</code> if and only if:
     * <ul>
     * <li><code>obj</code> is not <code>null</code>;</li>
     * <li><code>obj</code> is an instance of the
     * <code>Tick</code> class;</li>
     * <li>all the attributes of both objects are equal.</li>
     * </ul>
     *
     * @param obj  the object (<code>null</code> permitted).
     *
     * @return A boolean.
     */
    public boolean equals(Object obj) {
        // Equal means the same text, both alignments and the same value.
        if (this == obj) {
            return true;
        }
        if (obj instanceof Tick) {
            Tick that = (Tick) obj;
            if (!EqualityUtil.equal(this.text, that.text)) {
                return false;
            }
            if (!EqualityUtil.equal(this.horizontalAlignment, that.horizontalAlignment)) {
                return false;
            }
            if (!EqualityUtil.equal(this.verticalAlignment, that.verticalAlignment)) {
                return false;
            }
            // Values are compared with !=, so a NaN value never matches itself and 0.0 matches
            // -0.0.
            if (this.value != that.value) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns a string representation of the instance.
     *
     * @return The string.
     */
    public String toString() {
        return this.text;
    }

    /**
     * Anchor point of the label relative to the tick position.
     */
    enum Alignment {
        TopCenter, CenterLeft, Center, CenterRight, BottomCenter
    }
}
