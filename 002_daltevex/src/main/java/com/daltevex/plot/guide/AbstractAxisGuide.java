/*
 * Draws one axis as a Swing component: tick marks and labels along one side of the plot, plus grid
 * lines on request. A screen transform supplies the visible world range and maps tick values to
 * pixels. A ValueAxis, created lazily as a NumberAxis unless one is set, picks the ticks and
 * reports the room they need. paintComponent and drawGrid both set the axis range from the
 * transform, ask for ticks for the guide's edge and draw at worldToScreen positions.
 */
package com.daltevex.plot.guide;

import com.daltevex.plot.AxisPlotPanel;
import com.daltevex.transform.OneDScreenTransform;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.text.Format;
import java.util.List;

public abstract class AbstractAxisGuide extends Guide {

    /**
     * Labels and tick marks have separate colors; tick marks are drawn in gridLinesColor.
     */
    private Color labelColor = Color.black;
    private Color gridLinesColor = new Color(199, 199, 196);
    private boolean paintTicks = true;

    /**
     * Fixed at construction and selects the edge for space, ticks and drawing; the tick and space
     * switches throw IllegalArgumentException for any other value.
     */
    private final Type type;
    /**
     * Gives the world range and the world-to-screen mapping; while null, nothing is painted and
     * drawGrid draws nothing.
     */
    private OneDScreenTransform coordinateAxis;
    /**
     * Null until first needed, when getOrCreateAxis builds a default one.
     */
    private ValueAxis axis;

    private Format format;
    private AxisPlotPanel panel;

    /**
     * Held in a field so that the same instance can be removed from the old transform in
     * setCoordinateAxis.
     */
    private final ScreenTransformListener transformListener = new ScreenTransformListener() {
        @Override
        public void transformChanged(ScreenTransformEvent screenTransformEvent) {
            revalidateAndRepaint();
        }
    };

    private void revalidateAndRepaint() {
        revalidate();
        repaint();
    }

    public AbstractAxisGuide(Type type, OneDScreenTransform coordinateAxis) {
        this(type);
        setCoordinateAxis(coordinateAxis);
    }

    /**
     * Without an explicit type the guide is a bottom axis.
     */
    public AbstractAxisGuide(OneDScreenTransform coordinateAxis) {
        this(Type.Bottom);
        setCoordinateAxis(coordinateAxis);
    }

    public AbstractAxisGuide(Type type) {
        super();
        this.type = type;
        // Resizing or showing changes the room the ticks need, so both trigger a relayout and
        // repaint; moves and hides do not.
        addComponentListener(new ComponentListener() {
            @Override
            public void componentResized(ComponentEvent componentEvent) {
                revalidateAndRepaint();
            }

            @Override
            public void componentMoved(ComponentEvent componentEvent) {
            }

            @Override
            public void componentShown(ComponentEvent componentEvent) {
                revalidateAndRepaint();
            }

            @Override
            public void componentHidden(ComponentEvent componentEvent) {
            }
        });
    }

    public AbstractAxisGuide() {
        this(Type.Bottom);
    }


    /**
     * Moves the listener from the old transform to the new one, so only the current transform
     * triggers repaints; passing null just detaches it.
     */
    public void setCoordinateAxis(OneDScreenTransform coordinateAxis) {
        if (this.coordinateAxis != null) {
            this.coordinateAxis.removeScreenTransformListener(transformListener);
        }
        this.coordinateAxis = coordinateAxis;
        if (this.coordinateAxis != null) {
            this.coordinateAxis.addScreenTransformListener(transformListener);
        }

        revalidateAndRepaint();
    }

    @Override
    public void setPanel(AxisPlotPanel panel) {
        this.panel = panel;
        revalidateAndRepaint();
    }

    /**
     * Compute the amount of space this component would need, given the settings, to actually paint the expected axes/axis elements.
     *
     * @param g2    is a Graphics2D to work against
     * @param plotR is a Rect2D with the plot rect
     */
    @Override
    public double computeSpace(Graphics2D g2, Rectangle plotR) {
        // A null graphics context reserves no space and returns 0.
        if (g2 != null) {
            // get the space
            AxisSpace space = new AxisSpace();
            switch (type) {
                case Top:
                    getOrCreateAxis().reserveSpace(g2, plotR, Edge.Top, space);
                    // AxisSpace keeps only bottom and left, so ValueAxis records a Top axis'
                    // height as Bottom.
                    return space.getBottom();
                case Bottom:
                    getOrCreateAxis().reserveSpace(g2, plotR, Edge.Bottom, space);
                    // The bottom edge adds four pixels, so 20 reserved returns 24.
                    return space.getBottom() + 4;
                case Left:
                    getOrCreateAxis().reserveSpace(g2, plotR, Edge.Left, space);
                    return space.getLeft();
                case Right:
                    getOrCreateAxis().reserveSpace(g2, plotR, Edge.Right, space);
                    // Likewise ValueAxis records a Right axis' width as Left.
                    return space.getLeft();
                default:
                    throw new IllegalArgumentException();
            }
        }

        return 0;
    }

    @Override
    public void setFormat(Format format) {
        this.format = format;
        if (axis != null) {
            axis.setFormatOverride(this.format);
        }
        revalidateAndRepaint();
    }

    @Override
    public void drawGrid(Graphics2D g2, final Dimension size) {
        if (coordinateAxis != null) {
            // Min and max are sorted as in paintComponent, so an inverted transform draws its grid
            // too.
            double min = Math.min(coordinateAxis.getWorldMin(), coordinateAxis.getWorldMax());
            double max = Math.max(coordinateAxis.getWorldMin(), coordinateAxis.getWorldMax());
            // After sorting, min is at most max unless a bound is NaN; then the comparison fails
            // and nothing is drawn.
            if (min <= max) {
                // Ticks are laid out in local coordinates, over a rectangle at the origin with the
                // size passed in.
                Rectangle2D.Float bounds = new Rectangle2D.Float(0, 0, size.width, size.height);

                getOrCreateAxis().setRange(min, max);

                List<? extends Tick2> ticks;
                switch (type) {
                    case Top:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Top);
                        break;
                    case Bottom:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Bottom);
                        break;
                    case Left:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Left);
                        break;
                    case Right:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Right);
                        break;
                    default:
                        throw new IllegalArgumentException();
                }

                // Only ticks with non-empty text get a line; top and bottom guides draw vertical
                // lines across the full height, left and right guides horizontal lines across the
                // full width.
                for (final Tick2 tick : ticks) {

                    // skip ticks with null or empty text labels
                    if ((tick.getText() != null) && (tick.getText().length() > 0)) {

                        // grid lines
                        int p = coordinateAxis.worldToScreen(tick.getValue());
                        switch (type) {
                            case Top:
                            case Bottom:
                                g2.drawLine(p, 0, p, size.height);
                                break;

                            case Left:
                            case Right:
                                g2.drawLine(0, p, size.width, p);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Dimension size = getSize();
        if (coordinateAxis != null) {
            double minWorld = Math.min(coordinateAxis.getWorldMin(), coordinateAxis.getWorldMax());
            double maxWorld = Math.max(coordinateAxis.getWorldMin(), coordinateAxis.getWorldMax());

            // The same NaN rule as in drawGrid applies: with an unordered range nothing is
            // painted.
            if (minWorld <= maxWorld) {
                Graphics2D g2 = (Graphics2D) g;

                Rectangle2D.Float bounds = new Rectangle2D.Float(0, 0, size.width, size.height);

                // The axis range is overwritten on every paint, so ticks always follow the
                // transform's current range.
                getOrCreateAxis().setRange(minWorld, maxWorld);

                List<? extends Tick2> ticks;
                switch (type) {
                    case Top:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Top);
                        break;
                    case Bottom:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Bottom);
                        break;
                    case Left:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Left);
                        break;
                    case Right:
                        ticks = getOrCreateAxis().refreshTicks(g2, bounds, Edge.Right);
                        break;
                    default:
                        throw new IllegalArgumentException();
                }

                for (final Tick2 tick : ticks) {

                    // the screen position of the tick

                    int p = coordinateAxis.worldToScreen(tick.getValue());

                    // Tick marks are 5 pixels long on one side: the lower edge of a top guide, the
                    // upper edge of a bottom guide, the right edge of a left guide and the left
                    // edge of a right guide.
                    if (paintTicks) {
                        // draw the tick itself
                        g2.setColor(gridLinesColor);
                        switch (type) {
                            case Top:
                                g2.drawLine(p, size.height - 5, p, size.height);
                                break;
                            case Bottom:
                                g2.drawLine(p, 0, p, 5);
                                break;
                            case Left:
                                g2.drawLine(size.width - 5, p, size.width, p);
                                break;
                            case Right:
                                g2.drawLine(0, p, 5, p);
                                break;
                            default:
                                break;
                        }
                    }

                    // draw the label
                    g2.setColor(labelColor);

                    // Unlike drawGrid, labels are drawn for every tick, including those with empty
                    // text.
                    String text = tick.getText();

                    FontMetrics fm = g2.getFontMetrics();
                    int textWidth = fm.stringWidth(text);

                    // Horizontal labels are centred on the tick: p 100 with text 30 wide starts at
                    // x 85. Top labels sit one line height down and bottom labels 2 pixels above
                    // the bottom. Vertical labels drop half the ascent below p to centre on the
                    // tick; left labels end 7 pixels from the right edge (width 60, text 20 gives
                    // x 33) and right labels start at x 7.
                    switch (type) {
                        case Top:
                            g2.drawString(text, p - (textWidth >> 1), fm.getHeight());
                            break;
                        case Bottom:
                            g2.drawString(text, p - (textWidth >> 1), size.height - 2);
                            break;
                        case Left:
                            g2.drawString(text, size.width - textWidth - 7, p + (fm.getAscent() >> 1));
                            break;
                        case Right:
                            g2.drawString(text, 7, p + (fm.getAscent() >> 1));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    @Override
    public void setFont(Font font) {
        super.setFont(font);
        getOrCreateAxis().setTickLabelFont(font);
    }

    /**
     * The default axis gets a plain 10-point tick font and any format stored earlier, so setFormat
     * may be called before or after the axis exists.
     */
    private ValueAxis getOrCreateAxis() {
        if (axis == null) {
            axis = new NumberAxis();
            axis.setTickLabelFont(new Font("Tahoma", Font.PLAIN, 10));

            if (format != null) {
                axis.setFormatOverride(format);
            }
        }
        return axis;
    }

    /**
     * Set the axis that computes the ticks of this guide.
     *
     * @param axis the axis to use
     */
    @Override
    public void setAxis(ValueAxis axis) {
        // The axis passed in is used as given; the stored format reaches it only through a later
        // setFormat call.
        this.axis = axis;
        revalidateAndRepaint();
    }


    /**
     * Color and tick settings affect only painting, so these setters repaint without revalidating.
     */
    public void setGridLinesColor(Color gridLinesColor) {
        this.gridLinesColor = gridLinesColor;
        repaint();
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
        repaint();
    }

    public void setPaintTicks(boolean paintTicks) {
        this.paintTicks = paintTicks;
        repaint();
    }

    @Override
    public String toString() {
        return "AbstractAxisGuide{" +
                "coordinateAxis=" + coordinateAxis +
                ", axis=" + axis +
                '}';
    }
}
