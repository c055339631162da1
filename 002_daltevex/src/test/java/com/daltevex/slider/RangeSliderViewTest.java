/*
 * Tests the range slider view through proxy fakes: it captures the layer and the mouse listeners
 * the view registers and replays mouse events at chosen x positions. A fake IGraphics records the
 * x of every other lineTo call, which the tests read as the two arrow tips. A drag changes the
 * model only when the test fires the captured timer, so each drag is followed by fireTimer before
 * the model is checked. With 300 px of scale, a horizontal model range of 0 to 100 is 3 px per
 * unit, with 0 at x 16.
 */
package com.daltevex.slider;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPTimer;
import com.daltevex.crossplatform.CPTimerListener;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IDrawingListener;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.interval.SimpleBoundedInterval;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Drives the view through a canvas and a timer of a recording CPFactory, so that drawing sizes and
 * timer firings are under the test's control.
 */
public class RangeSliderViewTest {
    private IDrawing layer;
    private CPCanvas.MouseListener mouse;
    private CPCanvas.MouseMotionListener motion;
    private CPTimerListener timerListener;
    /**
     * Set when the view restarts the timer and cleared by fireTimer, so the timer action runs only
     * if the view asked for it, once per request.
     */
    private boolean timerPending;
    private int drawingChanges;
    /**
     * X positions of the arrow tips from the last draw, the minimum first.
     */
    private final List<Double> tips = new ArrayList<Double>();
    private AbstractRangeSliderView<Object, Object> view;

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, final Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = answer.answer(method.getName(), args);
            Class<?> returnType = method.getReturnType();
            // The proxy cannot return null for a primitive return type (unboxing would throw), so
            // the type's default, such as 0 or false, is read from a fresh one-element array.
            return result == null && returnType.isPrimitive() && returnType != void.class
                    ? Array.get(Array.newInstance(returnType, 1), 0) : result;
        });
    }

    @Before
    @SuppressWarnings("unchecked")
    public void createView() {
        // Captures the layer and the listeners the view registers and reports a height of 30;
        // other calls get null or a zero default.
        final CPCanvas<Object> canvas = fake(CPCanvas.class, (method, args) -> {
            if (method.equals("addLayer")) {
                layer = (IDrawing) args[0];
            } else if (method.equals("addMouseListener")) {
                mouse = (CPCanvas.MouseListener) args[0];
            } else if (method.equals("addMouseMotionListener")) {
                motion = (CPCanvas.MouseMotionListener) args[0];
            } else if (method.equals("getHeight")) {
                return 30.0;
            }
            return null;
        });
        // restart marks the timer pending; every other call is treated as registering the listener
        // passed in args[0].
        final CPTimer timer = fake(CPTimer.class, (method, args) -> {
            if (method.equals("restart")) {
                timerPending = true;
            } else {
                timerListener = (CPTimerListener) args[0];
            }
            return null;
        });
        CPFactory<Object, ?, ?, Object> factory = fake(CPFactory.class,
                (method, args) -> method.equals("createTimer") ? timer : method.equals("createCanvas") ? canvas : null);
        // The abstract base is instantiated directly with a null native component, since the view
        // is never added to a window.
        view = new AbstractRangeSliderView<Object, Object>(factory) {
            public Object getNativeComponent() {
                return null;
            }
        };
        view.getOrientation().setValue(RangeSliderView.Orientation.Horizontal);
    }

    /** Binds the model and draws at 332 px: with the 16 px margins, 300 px for the scale. */
    private void bind(RangeSliderModel model) {
        view.setModel(model);
        // Counts layer change notices from here on; the tests take a snapshot of the count before
        // changing the model.
        layer.addIDrawingListener(new IDrawingListener() {
            public void iDrawingChanged() {
                drawingChanges++;
            }
        });
        draw();
    }

    /** Draws and records where the two arrow heads point. */
    private void draw() {
        tips.clear();
        // A one-element array lets the lambda keep a counter; only the 1st, 3rd and later
        // odd-numbered lineTo calls are recorded, and their first argument is taken as the tip's
        // x.
        final int[] lines = {0};
        IGraphics<?, ?> g = fake(IGraphics.class, (method, args) -> {
            if (method.equals("lineTo") && lines[0]++ % 2 == 0) {
                tips.add((Double) args[0]);
            }
            return null;
        });
        layer.draw(g, null, 332, 30, null);
    }

    private CPCanvas.MouseEvent event(final int x, final int clicks) {
        // The (Object) casts stop the conditional from unboxing its null branch, which would throw
        // NullPointerException for any method other than getX and getClickCount.
        return fake(CPCanvas.MouseEvent.class,
                (method, args) -> method.equals("getX") ? (Object) x : method.equals("getClickCount") ? (Object) clicks : null);
    }

    /**
     * Press, a drag to the midpoint, a drag to the end, then release, all with a click count of 1.
     */
    private void drag(int from, int to) {
        mouse.mousePressed(event(from, 1));
        motion.mouseDragged(event((from + to) / 2, 1));
        motion.mouseDragged(event(to, 1));
        mouse.mouseReleased(event(to, 1));
    }

    private void fireTimer() {
        if (timerPending) {
            timerPending = false;
            timerListener.timerTriggered();
        }
    }

    @Test
    public void dragsAndDoubleClicksReachTheModelWhenTheTimerFires() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        bind(model);
        assertEquals("[16.0, 316.0]", tips.toString());

        // 60 px at 3 px per unit moves the minimum by 20.
        drag(16, 76);
        assertEquals(0, model.getCurrentMinimum(), 0);
        fireTimer();
        assertEquals(20, model.getCurrentMinimum(), 0);

        // a second drag starts from where the handle is now, not from the scale end
        drag(76, 106);
        drag(316, 256);
        fireTimer();
        assertEquals(30, model.getCurrentMinimum(), 1e-9);
        assertEquals(80, model.getCurrentMaximum(), 1e-9);

        // the thumb moves both ends and stops at the scale end with its extent
        drag(180, 210);
        fireTimer();
        assertEquals(40, model.getCurrentMinimum(), 1e-9);
        assertEquals(90, model.getCurrentMaximum(), 1e-9);
        // 120 px would add 40, but the maximum stops at 100 and the minimum keeps the extent of
        // 50.
        drag(180, 300);
        fireTimer();
        assertEquals(50, model.getCurrentMinimum(), 1e-9);
        assertEquals(100, model.getCurrentMaximum(), 1e-9);

        mouse.mouseClicked(event(100, 2));
        fireTimer();
        assertEquals(0, model.getCurrentMinimum(), 0);
        assertEquals(100, model.getCurrentMaximum(), 0);
    }

    @Test
    public void modelChangesFromElsewhereMoveTheArrows() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        bind(model);
        int changes = drawingChanges;
        // A change from another source redraws without the timer: 40 and 60 draw at 16 + 40 * 3 =
        // 136 and 196.
        model.setValues("elsewhere", 40, 60);
        assertTrue(drawingChanges > changes);
        draw();
        assertEquals("[136.0, 196.0]", tips.toString());
        assertFalse(timerPending);
    }

    @Test
    public void aNarrowSelectionCanWidenToTheScale() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 400);
        model.setValues(this, 100, 300);
        bind(model);
        // Scale 0 to 400 over 300 px is 0.75 px per unit, so 100 and 300 draw at 91 and 241; 60 px
        // left takes the minimum down by 80 to 20, and 30 px right takes the maximum up by 40 to
        // 340.
        drag(91, 31);
        drag(241, 271);
        fireTimer();
        assertEquals(20, model.getCurrentMinimum(), 1e-9);
        assertEquals(340, model.getCurrentMaximum(), 1e-9);
        mouse.mouseClicked(event(200, 2));
        fireTimer();
        assertEquals(0, model.getCurrentMinimum(), 0);
        assertEquals(400, model.getCurrentMaximum(), 0);
    }

    @Test
    public void aThumbMovedPastTheScaleEndKeepsItsWidth() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100);
        model.setValues(this, 20, 30);
        bind(model);
        // Selection 20 to 30 puts the thumb from x 76 to 106; a 300 px drag would add 100, so the
        // thumb stops at the end with its width of 10.
        drag(91, 391);
        fireTimer();
        assertEquals(90, model.getCurrentMinimum(), 1e-9);
        assertEquals(100, model.getCurrentMaximum(), 1e-9);
    }

    @Test
    public void aScaleChangeReachesTheView() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 400);
        bind(model);
        int changes = drawingChanges;
        // Scale -200 to 600 is 0.375 px per unit, so the selection 0 to 400 draws at 16 + 200 *
        // 0.375 = 91 and 16 + 600 * 0.375 = 241.
        model.setMinMax(this, -200, 600);
        assertTrue(drawingChanges > changes);
        draw();
        assertEquals("[91.0, 241.0]", tips.toString());
        // 75 px at 8/3 units per px is 200, which takes the maximum from 400 to 600.
        drag(241, 316);
        fireTimer();
        assertEquals(600, model.getCurrentMaximum(), 1e-9);
    }

    @Test
    public void anAdapterPassesDragsToItsIntervalAndTellsItsListeners() {
        // The selection starts at 1000 to 1100; the release at 256 moves the maximum to 1080, 20
        // units for 60 px.
        SimpleBoundedInterval window = new SimpleBoundedInterval(1000, 100);
        BoundedIntervalRangeSliderAdapter adapter = new BoundedIntervalRangeSliderAdapter(window);
        final List<RangeSliderEvent> events = new ArrayList<RangeSliderEvent>();
        adapter.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent event) {
                events.add(event);
            }

            public void sliderScaleChanged(RangeSliderEvent event) {
            }
        });
        bind(adapter);

        // without continuous updating only the release starts the timer
        view.getContinuousUpdating().setValue(Boolean.FALSE);
        mouse.mousePressed(event(316, 1));
        motion.mouseDragged(event(286, 1));
        assertFalse(timerPending);
        mouse.mouseReleased(event(256, 1));
        fireTimer();
        assertEquals(1080, window.getEnd(), 1e-9);
        assertEquals(1, events.size());
        assertEquals(1100, events.get(0).getPreviousRangeMaximum(), 0);
        assertEquals(1080, events.get(0).getRangeMaximum(), 1e-9);
    }

    @Test
    public void anAdapterFollowsTheScaleOfAReplacedInterval() {
        SimpleBoundedInterval first = new SimpleBoundedInterval(0, 100);
        SimpleBoundedInterval second = new SimpleBoundedInterval(0, 100);
        BoundedIntervalRangeSliderAdapter adapter = new BoundedIntervalRangeSliderAdapter(first);
        adapter.setBoundedRangeModel(second);
        final List<Double> maxima = new ArrayList<Double>();
        adapter.addSliderListener(new RangeSliderListener() {
            public void sliderChanged(RangeSliderEvent event) {
            }

            public void sliderScaleChanged(RangeSliderEvent event) {
                maxima.add(event.getRangeMaximum());
            }
        });
        // Once the interval is replaced, only the second interval's scale change reaches
        // listeners; the change of the first to 50 is not reported.
        first.setMaximum(50);
        second.setMaximum(200);
        assertEquals("[200.0]", maxima.toString());
    }

    @Test
    public void aZeroWidthScaleKeepsItsValue() {
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(5, 5);
        bind(model);
        // A zero-width scale draws both tips at x 16, and a drag leaves the value at 5.
        assertEquals("[16.0, 16.0]", tips.toString());
        drag(16, 100);
        fireTimer();
        assertEquals(5, model.getCurrentMinimum(), 0);
        assertEquals(5, model.getCurrentMaximum(), 0);
    }

    @Test
    public void resetKeepsTheMaximumExtentOnNormalAndInvertedScales() {
        // reset gives the largest allowed extent, 30, ending at the scale maximum: 80 to 90
        // becomes 70 to 100.
        SimpleRangeSliderModel model = new SimpleRangeSliderModel(0, 100, 0, 30);
        model.setValues(this, 80, 90);
        model.reset(this);
        assertEquals(70, model.getCurrentMinimum(), 0);
        assertEquals(100, model.getCurrentMaximum(), 0);
        assertEquals(30, model.getCurrentExtent(), 0);

        // A scale from 100 down to 0 is inverted but has an extent of 100; reset gives 100 to 70,
        // again 30 wide.
        SimpleRangeSliderModel inverted = new SimpleRangeSliderModel(100, 0, 0, 30);
        assertTrue(inverted.isInvertedScale());
        assertEquals(100, inverted.getExtent(), 0);
        inverted.reset(this);
        assertEquals(100, inverted.getCurrentMinimum(), 0);
        assertEquals(70, inverted.getCurrentMaximum(), 0);
    }

    @Test
    public void adapterExtentsComeFromRatiosOrTheIntervalLimits() {
        // With ratios of 0, the extents come from the interval's limits of 10 and 40, and reset
        // gives 0 to 40.
        SimpleBoundedInterval limited = new SimpleBoundedInterval(0, 100, 10, 40);
        BoundedIntervalRangeSliderAdapter byInterval = new BoundedIntervalRangeSliderAdapter(limited, 0, 0);
        assertEquals(10, byInterval.getMinimumExtent(), 0);
        assertEquals(40, byInterval.getMaximumExtent(), 0);
        limited.setValue(50, 10);
        byInterval.reset(this);
        assertEquals(0, limited.getStart(), 0);
        assertEquals(40, limited.getEnd(), 0);

        // Ratios 10 and 4 give extents matching the scale width divided by each ratio: 100 / 10 =
        // 10 and 100 / 4 = 25.
        BoundedIntervalRangeSliderAdapter byRatio = new BoundedIntervalRangeSliderAdapter(limited, 10, 4);
        assertEquals(10, byRatio.getMinimumExtent(), 0);
        assertEquals(25, byRatio.getMaximumExtent(), 0);

        // no ratio and no interval limit: unlimited
        BoundedIntervalRangeSliderAdapter unlimited =
                new BoundedIntervalRangeSliderAdapter(new SimpleBoundedInterval(0, 100, 0, 0), 0, 0);
        assertEquals(Double.MAX_VALUE, unlimited.getMaximumExtent(), 0);
        unlimited.reset(this);
        assertEquals(100, unlimited.getCurrentMaximum(), 0);

        // Start 100 with extent -100 runs downward, so the scale is inverted, and its extent and
        // maximum extent are both 100.
        BoundedIntervalRangeSliderAdapter inverted = new BoundedIntervalRangeSliderAdapter(new SimpleBoundedInterval(100, -100));
        assertTrue(inverted.isInvertedScale());
        assertEquals(100, inverted.getExtent(), 0);
        assertEquals(100, inverted.getMaximumExtent(), 0);
    }
}
