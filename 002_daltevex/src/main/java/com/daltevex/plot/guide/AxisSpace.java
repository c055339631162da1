package com.daltevex.plot.guide;

/**
 * Space an axis reserves next to the plot; only bottom and left are kept.
 */
public class AxisSpace {

    private double bottom = 0.0;
    private double left = 0.0;

    AxisSpace() {
    }

    public double getBottom() {
        return bottom;
    }

    public double getLeft() {
        return left;
    }

    /**
     * Set the space reserved on the given Edge
     *
     * @param space  the space in java2D units
     * @param region one of Edge.Top, Edge.Bottom, etc.
     */
    void reserveSpace(double space, Edge region) {
        assert (region != null);
        if (region == Edge.Top) {
            // TODO: Unsupported at the moment
        } else if (region == Edge.Bottom) {
            bottom = bottom + space;
        } else if (region == Edge.Left) {
            left = left + space;
        } else if (region == Edge.Right) {
            // TODO: Unsupported at the moment
        }
    }

}
