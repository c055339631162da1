package com.daltevex.plot.guide;

/**
 * Side of the plot an axis is drawn on.
 */
public enum Edge {
    Top, Bottom, Left, Right
}
