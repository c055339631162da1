/*
 * Draws a range slider as two arrows on a canvas and lets the mouse drag the selection's start,
 * its end or the whole selection. Mouse edits change a private copy of the model's selection. A
 * timer created with delay 250 calls pushValuesToModel to write that copy to the model, and a
 * model listener copies model changes back. setModel builds the copies, one screen transform
 * shared by the drawing layer and the mouse handler, and the listeners, so it must run before the
 * canvas can draw or react. In vertical orientation drawing is rotated and y is flipped, so all
 * slider math works on a horizontal axis.
 */
package com.daltevex.slider;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPTimer;
import com.daltevex.crossplatform.CPTimerListener;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.implementation.EnumProperties;
import com.daltevex.transform.SimpleOneDScreenTransform;

public abstract class AbstractRangeSliderView<Component, Color> implements RangeSliderView<Component> {

    /**
     * Holds the three view settings, registered with defaults in the constructor: Vertical
     * orientation, continuous updating on, no color theme.
     */
    protected final MutableProperties<PropertyType> properties = new EnumProperties<PropertyType>(PropertyType.class);
    /**
     * Set here but never read.
     */
    private boolean updatePending = true;
    /**
     * Set by mouseReleased so the final dragSlider call restarts the timer even when continuous
     * updating is off; every dragSlider clears it again.
     */
    private boolean forceTimerRestart = false;

    protected final CPCanvas<Component> canvas;

    private RangeSliderModel model;
    /**
     * Editable copy of the model's selection; the mouse changes it and the timer pushes it to the
     * model.
     */
    private SimpleBoundedInterval currentInterval;
    /**
     * Whole scale of the model; the screen transform maps it across the slider length.
     */
    private SimpleBoundedInterval fullInterval;
    private ArrowLayer arrowLayer;
    private final CPFactory<Component, ?, ?, Color> factory;
    /**
     * Gray while the pointer is outside the canvas; while inside, the theme's probing color or a
     * fixed fallback color.
     */
    private CPColor<Color> arrowColor;
    private CPTimer timer;


    private enum DragPart {
        Start, End, Thumb
    }


    /**
     * Canvas layer that paints one arrow from each end of the scale, pointing at the matching end
     * of the selection.
     */
    private class ArrowLayer extends AbstractIDrawing {
        private SimpleBoundedInterval selectionInterval;
        private SimpleBoundedInterval fullInterval;
        private SimpleOneDScreenTransform transform;

        public ArrowLayer(final SimpleBoundedInterval selectionInterval, final SimpleBoundedInterval fullInterval, final SimpleOneDScreenTransform transform) {
            this.selectionInterval = selectionInterval;
            this.fullInterval = fullInterval;
            this.transform = transform;
            // The same transform is given to the mouse handler, so these margins apply to
            // hit-testing as well as drawing.
            transform.setScreenMargins(16);
            // Any change of the selection, from the mouse or from the model, schedules a repaint.
            selectionInterval.addIntervalListener(new IntervalListener() {
                public void intervalChanged(IntervalEvent event) {
                    notifyIDrawingChanged();
                }
            });
        }

        /**
         * Works in a horizontal frame: for vertical orientation the axes are swapped and the
         * graphics turned a quarter turn, so the rest of the method is shared.
         */
        public void draw(IGraphics g, Point leftTop, double width, double height, Rectangle damage) {
            double w; // Transformed width
            double h; // Transformed height

            if (getOrientation().getValue() == Orientation.Horizontal) {
                w = width;
                h = height;
            } else {
                w = height;
                h = width;
                // Example: width 20 and height 200 give translate (10, 100), rotate, translate
                // (-100, -10), which maps drawing point (px, py) to canvas point (py, 200 - px);
                // the slider axis then runs bottom to top, matching the y flip in the mouse
                // handler.
                int halfWidth = (int) width / 2;
                int halfHeight = (int) height / 2;
                g.translate(halfWidth, halfHeight);
                g.rotate(-Math.PI / 2);
                g.translate(-halfHeight, -halfWidth);
            }

            // Screen size is refreshed on every paint; the mouse handler uses this same transform,
            // so its positions rest on the size from the last paint.
            transform.setScreenSize((int) w);
            g.setLineWidth(1.5f);
            int middle = (int) (h / 2.0);

            int startAreaScreen = transform.worldToScreen(fullInterval.getStart());
            int endAreaScreen = transform.worldToScreen(fullInterval.getEnd());
            int startScreen = transform.worldToScreen(selectionInterval.getStart());
            int endScreen = transform.worldToScreen(selectionInterval.getEnd());

            g.setColor(arrowColor);
            // The left arrow starts one pixel outside the scale start and points at the selection
            // start; the right arrow mirrors it from the scale end.
            drawArrow(g,
                    new Point.Double(startAreaScreen - 1, middle),
                    new Point.Double(startScreen, middle));
            drawArrow(g,
                    new Point.Double(endAreaScreen + 1, middle),
                    new Point.Double(endScreen, middle));
        }

        @Override
        protected void notifyIDrawingChanged() {
            super.notifyIDrawingChanged();
        }
    }

    /**
     * Draws only the head of an arrow at head, aimed along tail to head; with line false no shaft
     * is drawn, and with triangle true the head is closed and filled.
     */
    public void drawArrow(IGraphics g2, Point tail, Point head) {
        boolean line = false;
        boolean triangle = true;
        int size = 10;
        // half-angle of the arrow head, in radians
        double headAngle = 0.8975979010256552;

        // The two wing points lie size units back from the head, at this angle plus and minus
        // headAngle. Example: tail left of head on one line gives slope 0, so both wings sit
        // 10·cos(headAngle) left of the head, one above and one below.
        double slope = Math.atan2(head.getY() - tail.getY(), head.getX() - tail.getX());
        g2.beginPath();
        if (line) {
            g2.moveTo(tail.getX(), tail.getY());
            g2.lineTo(head.getX(), head.getY());
        }
        {
            double p1A = slope - headAngle;
            double p1B = slope + headAngle;
            g2.moveTo(head.getX() - size * Math.cos(p1A), head.getY() - size * Math.sin(p1A));
            g2.lineTo(head.getX(), head.getY());
            g2.lineTo(head.getX() - size * Math.cos(p1B), head.getY() - size * Math.sin(p1B));
        }
        if (triangle == false) {
            g2.moveTo(head.getX(), head.getY());
        }
        g2.closePath();
        if (triangle == false) {
            g2.stroke();
        } else {
            g2.fill();
        }
    }

    /**
     * Turns presses and drags into edits of the selection copy, in the slider's horizontal frame.
     */
    private class MouseHandler implements CPCanvas.MouseListener, CPCanvas.MouseMotionListener {
        private SimpleBoundedInterval interval;
        private SimpleOneDScreenTransform transform;

        /**
         * Press position and selection at press; all three are null while no drag is in progress.
         */
        Integer pressX = null;
        Double startAtPress = null;
        Double endAtPress = null;
        private DragPart dragPart = null;

        public MouseHandler(SimpleBoundedInterval interval, SimpleOneDScreenTransform transform) {
            this.interval = interval;
            this.transform = transform;
        }

        public void mouseClicked(CPCanvas.MouseEvent event) {
            if (event.getClickCount() > 1) {
                interval.reset();
                // the reset reaches the model through the timer, like a drag
                restartTimer();
            }
        }

        public void mousePressed(CPCanvas.MouseEvent event) {
            int x; // Transformed x
            if (getOrientation().getValue() == Orientation.Horizontal) {
                x = event.getX();
            } else {
                // Flipped so that the axis grows upward, matching the rotation used by draw.
                x = getHeight() - event.getY();
            }

            pressX = x;
            int startScreen = transform.worldToScreen(interval.getStart());
            int endScreen = transform.worldToScreen(interval.getEnd());
            // Drags are computed from the selection at press, not incrementally, so rounding does
            // not accumulate over many drag events.
            startAtPress = interval.getStart();
            endAtPress = interval.getEnd();

            // Start wins over end, and both win over the thumb, within 8 pixels. Example: start at
            // 50 and end at 55 on screen, a press at 53 grabs Start. The thumb can only be grabbed
            // when the selection is narrower than the scale.
            if (Math.abs(x - startScreen) <= 8) {
                dragPart = DragPart.Start;
            } else if (Math.abs(x - endScreen) <= 8) {
                dragPart = DragPart.End;
            } else if (!interval.isFullRange() && x > startScreen && x < endScreen) {
                dragPart = DragPart.Thumb;
            } else {
                dragPart = null;
            }

            // Presses that grab nothing still reach other canvas listeners.
            if (dragPart != null) {
                event.stopPropagation();
            }
        }

        @Override
        public void mouseReleased(final CPCanvas.MouseEvent event) {
            // The release makes one last dragSlider call restart the timer, so the model receives
            // the released position.
            forceTimerRestart = true;
            if (dragPart != null && pressX != null) {
                dragSlider(event);
            }

            pressX = null;
            startAtPress = null;
            endAtPress = null;
            dragPart = null;
        }

        public void mouseEntered(CPCanvas.MouseEvent event) {
            // The theme's probing color is used when a theme is set, otherwise a fixed factory
            // color.
            arrowColor = getColorTheme().getValue() != null ? getColorTheme().getValue().getProbing() : factory.createColor(255, 200, 0);
            arrowLayer.notifyIDrawingChanged();
        }

        @Override
        public void mouseExited(final CPCanvas.MouseEvent event) {
            arrowColor = factory.createColor(127, 127, 127);
            arrowLayer.notifyIDrawingChanged();
        }

        @Override
        public void mouseDragged(final CPCanvas.MouseEvent event) {
            if (dragPart != null && pressX != null) {
                dragSlider(event);
                event.stopPropagation();
            }
        }

        /**
         * Recomputes the dragged part from the values saved at press plus the total mouse
         * movement, then repaints and, when allowed, restarts the push timer.
         */
        private void dragSlider(final CPCanvas.MouseEvent event) {
            int x; // Transformed x
            if (getOrientation().getValue() == Orientation.Horizontal) {
                x = event.getX();
            } else {
                x = getHeight() - event.getY();
            }

            int rs, re;
            double ns, ne, rs2, re2;

            switch (dragPart) {
                case Start:
                    // Starts from the screen position of the selection start at press, plus the
                    // mouse delta. The result is clamped to [minimum, current end] so start never
                    // passes end.
                    rs = transform.worldToScreen(startAtPress);
                    ns = Math.min(interval.getEnd(), Math.max(interval.getMinimum(), transform.screenToWorld(rs + (x - pressX))));
                    if (ns < interval.getMinimum() || ns > interval.getEnd()) {
                        break;
                    }
                    interval.setStart(ns);
                    break;
                case End:
                    // Mirror of Start: clamped to [current start, maximum], so end never passes
                    // start.
                    re = transform.worldToScreen(endAtPress);
                    ne = Math.max(interval.getStart(), Math.min(interval.getMaximum(), transform.screenToWorld(re + (x - pressX))));
                    if (ne > interval.getMaximum() || ne < interval.getStart()) {
                        break;
                    }
                    interval.setEnd(ne);
                    break;
                case Thumb:
                    // Both ends move by the same screen delta. Example: scale 0..100, a drag whose
                    // new start maps to -5 pins start at 0 and end at 0 plus getExtent(); the
                    // maximum side is handled the same way.
                    rs = transform.worldToScreen(startAtPress);
                    re = transform.worldToScreen(endAtPress);
                    rs2 = transform.screenToWorld(rs + (x - pressX));
                    re2 = transform.screenToWorld(re + (x - pressX));

                    if (rs2 < interval.getMinimum()) {
                        rs2 = interval.getMinimum();
                        re2 = interval.getMinimum() + interval.getExtent();
                    }
                    if (re2 > interval.getMaximum()) {
                        re2 = interval.getMaximum();
                        rs2 = interval.getMaximum() - interval.getExtent();
                    }

                    ns = Math.min(re2, Math.max(interval.getMinimum(), rs2));
                    ne = Math.max(ns, Math.min(interval.getMaximum(), re2));
                    // Both ends are clamped against the moved selection, not the old one, so a move
                    // longer than the selection keeps its width. Each value is applied only if it
                    // lies inside its allowed span.
                    if (ns >= interval.getMinimum() && ns <= ne) {
                        interval.setStart(ns);
                    }
                    if (ne <= interval.getMaximum() && ne >= interval.getStart()) {
                        interval.setEnd(ne);
                    }
                    break;
                default:
                    break;
            }

            // Repaints at once; the model only sees the change when the timer fires.
            arrowLayer.notifyIDrawingChanged();

            if (getContinuousUpdating().getValue() || forceTimerRestart) {
                restartTimer();
            }

            forceTimerRestart = false;
        }

        @Override
        public void mouseMoved(CPCanvas.MouseEvent event) {
        }
    }

    /**
     * Canvas height truncated to int; used to flip y in vertical orientation.
     */
    public int getHeight() {
        return (int) canvas.getHeight();
    }

    /**
     * Nothing is drawn or handled until setModel supplies a model.
     */
    public AbstractRangeSliderView(final CPFactory<Component, ?, ?, Color> factory) {
        this.factory = factory;

        timer = factory.createTimer(250);
        timer.addTimerListener(new CPTimerListener() {
            public void timerTriggered() {
                pushValuesToModel();
            }
        });

        properties.addProperty(PropertyType.Orientation, Orientation.Vertical);
        properties.addProperty(PropertyType.ContinuousUpdating, Boolean.TRUE);
        properties.addProperty(PropertyType.ColorTheme, (ColorTheme<Color>) null);

        arrowColor = factory.createColor(127, 127, 127);

        canvas = factory.createCanvas();
    }


    /**
     * Does nothing when given the current model. newModel must not be null, since its bounds are
     * read at once.
     */
    public void setModel(final RangeSliderModel newModel) {
        if (model != newModel) {
            if (model != null) {
                model.removeSliderListener(modelListener);
            }
            model = newModel;

            // Slider works on copies built from the model, so drags do not reach the model until
            // pushValuesToModel runs.
            // Bounded by the scale: drags can widen the selection and a reset covers the scale.
            currentInterval = new SimpleBoundedInterval(newModel.getMinimum(), newModel.getExtent());
            currentInterval.setValue(newModel.getCurrentMinimum(), newModel.getCurrentExtent());
            fullInterval = new SimpleBoundedInterval(newModel.getMinimum(), newModel.getExtent());

            // One transform shared by drawing and mouse handling keeps hit-tests in line with the
            // painted arrows.
            SimpleOneDScreenTransform sliderScreenTransform = new SimpleOneDScreenTransform(fullInterval, 0);
            arrowLayer = new ArrowLayer(currentInterval, fullInterval, sliderScreenTransform);
            canvas.addLayer(arrowLayer);

            MouseHandler mouseHandler = new MouseHandler(currentInterval, sliderScreenTransform);
            canvas.addMouseListener(mouseHandler);
            canvas.addMouseMotionListener(mouseHandler);

            newModel.addSliderListener(modelListener);
        }
    }

    /**
     * Read on each paint and each press, so a change takes effect on the next one.
     */
    public MutableProperty<Orientation> getOrientation() {
        return properties.getProperty(PropertyType.Orientation);
    }

    /**
     * When true every drag event restarts the push timer; when false only the release does.
     */
    public MutableProperty<Boolean> getContinuousUpdating() {
        return properties.getProperty(PropertyType.ContinuousUpdating);
    }

    public MutableProperty<ColorTheme<Color>> getColorTheme() {
        return properties.getProperty(PropertyType.ColorTheme);
    }



    /**
     * Keeps the copies in step with the model, including the model's echo of this view's own
     * pushes.
     */
    private RangeSliderListener modelListener = new RangeSliderListener() {
        public void sliderChanged(RangeSliderEvent event) {
            currentInterval.setValue(model.getCurrentMinimum(), model.getCurrentExtent());
        }

        // On a scale change the whole-scale copy takes the new bounds and is reset, while the
        // selection copy only gets the new bounds.
        public void sliderScaleChanged(RangeSliderEvent event) {
            fullInterval.setMinMax(model.getMinimum(), model.getMaximum());
            fullInterval.reset();
            currentInterval.setMinMax(model.getMinimum(), model.getMaximum());
            arrowLayer.notifyIDrawingChanged();
        }
    };


    private void restartTimer() {
        timer.restart();
    }

    /**
     * Passes this view as source along with the copy's start and end; the model turns them into a
     * start and extent.
     */
    private void pushValuesToModel() {
        model.setValues(AbstractRangeSliderView.this, currentInterval.getStart(), currentInterval.getEnd());
    }



}
