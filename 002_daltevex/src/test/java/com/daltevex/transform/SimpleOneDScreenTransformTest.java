/*
 * Checks how SimpleOneDScreenTransform maps a world window, read from a SimpleBoundedInterval,
 * onto pixels between the screen margins, how it handles reversed and zero-width windows, and when
 * it notifies listeners. The last test checks the interval's own value and bounds events. The
 * transform follows later changes of the interval it was built with, so the tests move the window
 * through the interval. listened attaches a listener that stores each event's source in events.
 */
package com.daltevex.transform;

import com.daltevex.interval.BoundedIntervalEvent;
import com.daltevex.interval.BoundedIntervalListener;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.SimpleBoundedInterval;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SimpleOneDScreenTransformTest {
    private final List<Object> events = new ArrayList<Object>();

    private SimpleOneDScreenTransform listened(SimpleOneDScreenTransform transform) {
        transform.addScreenTransformListener(new ScreenTransformListener() {
            @Override
            public void transformChanged(ScreenTransformEvent event) {
                events.add(event.getSource());
            }
        });
        return transform;
    }

    @Test
    public void mapsTheWindowBetweenTheMarginsAndBack() {
        SimpleBoundedInterval window = new SimpleBoundedInterval(0, 1000);
        // With size 232 and margins 16, the window 0..1000 fills 200 pixels at 5 world units per
        // pixel: 500 maps to 16 + 100 = 116, -100 maps to 16 - 20 = -4 with no clamping, and pixel
        // 66 maps back to (66 - 16) * 5 = 250.
        SimpleOneDScreenTransform t = new SimpleOneDScreenTransform(window, 232);
        t.setScreenMargins(16);
        assertEquals(16, t.worldToScreen(0));
        assertEquals(216, t.worldToScreen(1000));
        assertEquals(116, t.worldToScreen(500));
        assertEquals(-4, t.worldToScreen(-100));
        assertEquals(250.0, t.screenToWorld(66), 1e-9);

        // the visible window follows the interval value
        window.setValue(200, 400);
        assertEquals(200, t.getWorldMin(), 0);
        assertEquals(16, t.worldToScreen(200));
        assertEquals(216, t.worldToScreen(600));
    }

    @Test
    public void anIntervalRunningDownGivesAnInvertedTransform() {
        // Start 100 with second value -100 gives a window running from 100 down to 0: 100 maps to
        // pixel 0, 0 to 200, and 25, three quarters of the way along, to 150.
        SimpleOneDScreenTransform y = new SimpleOneDScreenTransform(new SimpleBoundedInterval(100, -100), 200);
        assertTrue(y.getWorldMin() > y.getWorldMax());
        assertEquals(0, y.worldToScreen(100));
        assertEquals(200, y.worldToScreen(0));
        assertEquals(150, y.worldToScreen(25));
        assertEquals(25.0, y.screenToWorld(150), 1e-9);
    }

    @Test
    public void zeroWidthWindowsAndUnsizedScreensMapToTheMargin() {
        SimpleBoundedInterval window = new SimpleBoundedInterval(5, 10);
        // Size 0 less margins of 32 would leave -32 pixels; the asserts expect every world value
        // on the margin and every pixel on the window start.
        SimpleOneDScreenTransform t = new SimpleOneDScreenTransform(window, 0);
        t.setScreenMargins(16);
        // before the first paint the size is 0: no negative length
        assertEquals(16, t.worldToScreen(15));
        assertEquals(5.0, t.screenToWorld(100), 0);

        t.setScreenSize(132);
        // A zero-width window at 7 maps every world value to the left margin and every pixel back
        // to 7.
        window.setValue(7, 0);
        assertEquals(16, t.worldToScreen(7));
        assertEquals(16, t.worldToScreen(100));
        assertEquals(7.0, t.screenToWorld(50), 0);
    }

    @Test
    public void listenersHearOnlyRealChanges() {
        SimpleBoundedInterval window = new SimpleBoundedInterval(0, 10);
        SimpleOneDScreenTransform t = listened(new SimpleOneDScreenTransform(window, 100));
        // Each call here sets a value the transform or window already holds, so none of them may
        // fire an event.
        t.setScreenSize(100);
        t.setScreenMargins(0);
        window.setValue(0, 10);
        window.setStart(0);
        window.setEnd(10);
        window.reset();
        assertEquals(0, events.size());

        // Three real changes produce one event each, and the event source is the transform itself.
        t.setScreenSize(120);
        t.setScreenMargins(4);
        window.setEnd(5);
        assertEquals(3, events.size());
        assertEquals(t, events.get(0));
    }

    @Test
    public void intervalEventsCarryOldAndNewValuesAndBoundsHaveTheirOwn() {
        final List<IntervalEvent> values = new ArrayList<IntervalEvent>();
        final List<BoundedIntervalEvent> bounds = new ArrayList<BoundedIntervalEvent>();
        SimpleBoundedInterval interval = new SimpleBoundedInterval(0, 100);
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent event) {
                values.add(event);
            }
        });
        interval.addBoundedIntervalListener(new BoundedIntervalListener() {
            public void boundedIntervalChanged(BoundedIntervalEvent event) {
                bounds.add(event);
            }
        });
        // setStart leaves the end at 100, so the second value event reports old 20..100 and new
        // 20..50.
        interval.setStart(20);
        interval.setEnd(50);
        assertEquals(30, interval.getExtent(), 0);
        assertFalse(interval.isFullRange());
        IntervalEvent last = values.get(1);
        assertEquals("20.0 100.0 20.0 50.0", last.getOldStart() + " " + last.getOldEnd() + " " + last.getNewStart() + " " + last.getNewEnd());

        // setMinMax repeats the bounds just set and fires nothing, and the bounds change fires no
        // value event because start and end stay put.
        interval.setMaximum(200);
        interval.setMinMax(0, 200);
        assertEquals(1, bounds.size());
        assertEquals(2, values.size());
        assertEquals(200, bounds.get(0).getNewMaximum(), 0);

        // reset puts start and end back on the bounds, here 0..200.
        interval.reset();
        assertTrue(interval.isFullRange());
        assertEquals(200, interval.getEnd(), 0);
    }
}
