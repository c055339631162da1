/*
 * Drives a SwingSliderController with synthetic mouse events on a stub view and checks which
 * SliderBehavior methods it calls, and in what order, through the strings collected in calls. The
 * stub view supplies fixed handle and thumb rectangles and a pixel-to-world mapping. The helpers
 * dispatch press, drag and release events straight to the component, so the controller's listeners
 * run at once. JUnit makes a new instance for each test, so calls starts empty every time.
 */
package com.daltevex.slider;

import org.junit.Test;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import static org.junit.Assert.assertEquals;

public class SwingSliderControllerTest {
    private final List<String> calls = new ArrayList<String>();

    private final SliderBehavior behavior = new SliderBehavior() {
        public void stepMinPressed() {
            calls.add("stepMin");
        }

        public void stepMaxPressed() {
            calls.add("stepMax");
        }

        public void minMoved(double newMin) {
            calls.add("min " + newMin);
        }

        public void maxMoved(double newMax) {
            calls.add("max " + newMax);
        }

        public void rangeMoved(double newMin, double newMax) {
            calls.add("range " + newMin + " " + newMax);
        }
    };

    /**
     * Two 10 px handles around a thumb, one world unit per pixel of the track.
     */
    private static class View extends JComponent implements SliderView {
        private final int orientation;
        private final Rectangle min;
        private final Rectangle max;
        private final Rectangle thumb;

        View(int orientation) {
            this.orientation = orientation;
            if (orientation == SwingConstants.HORIZONTAL) {
                min = new Rectangle(20, 0, 10, 20);
                thumb = new Rectangle(30, 0, 40, 20);
                max = new Rectangle(70, 0, 10, 20);
            } else {
                // toWorld turns the track around, so larger values are higher up
                max = new Rectangle(0, 50, 20, 10);
                thumb = new Rectangle(0, 60, 20, 40);
                min = new Rectangle(0, 100, 20, 10);
            }
        }

        public Rectangle getMinBounds() {
            return min;
        }

        public Rectangle getMaxBounds() {
            return max;
        }

        public Rectangle getThumbBounds() {
            return thumb;
        }

        public int getOrientation() {
            return orientation;
        }

        /**
         * Horizontal maps pixel to world one to one; vertical gives 100 - pixel, so pixel 95 gives
         * 5 and 105 gives -5, and moving up raises the value.
         */
        public double toWorld(int pixelOnTrack) {
            return orientation == SwingConstants.HORIZONTAL ? pixelOnTrack : 100 - pixelOnTrack;
        }
    }

    private static void mouse(View view, int id, int x, int y) {
        // Button 1, one click, no modifiers and time 0; dispatchEvent hands it to the listeners
        // the controller added to this component.
        view.dispatchEvent(new MouseEvent(view, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static void drag(View view, int x, int y, int toX, int toY) {
        mouse(view, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(view, MouseEvent.MOUSE_DRAGGED, toX, toY);
        mouse(view, MouseEvent.MOUSE_RELEASED, toX, toY);
    }

    @Test
    public void pressesAndDragsBecomeBehaviourCalls() {
        View view = new View(SwingConstants.HORIZONTAL);
        new SwingSliderController(new SimpleRangeSliderModel(1000, 1100), view, behavior);

        // Presses land in the min handle (x 20..30), the max handle (70..80) and the thumb
        // (30..70) in turn, and each drag yields one behaviour call.
        drag(view, 25, 5, 30, 5);
        drag(view, 75, 5, 70, 5);
        drag(view, 50, 5, 57, 5);
        // A press left of the min handle steps min, and one right of the max handle steps max.
        mouse(view, MouseEvent.MOUSE_PRESSED, 5, 5);
        mouse(view, MouseEvent.MOUSE_PRESSED, 95, 5);
        // a drag after a release moves nothing
        mouse(view, MouseEvent.MOUSE_DRAGGED, 99, 5);
        assertEquals("[min 1025.0, max 1055.0, range 1027.0 1067.0, stepMin, stepMax]", calls.toString());
    }

    @Test
    public void aVerticalSliderGrowsUpward() {
        View view = new View(SwingConstants.VERTICAL);
        new SwingSliderController(new SimpleRangeSliderModel(1000, 1100), view, behavior);

        // The min handle spans y 100..110 and the thumb 60..100, and each drag goes up 10 pixels;
        // the presses fall below the min handle and above the max handle.
        drag(view, 5, 105, 5, 95);
        drag(view, 5, 80, 5, 70);
        mouse(view, MouseEvent.MOUSE_PRESSED, 5, 115);
        mouse(view, MouseEvent.MOUSE_PRESSED, 5, 10);
        assertEquals("[min 1020.0, range 1020.0 1060.0, stepMin, stepMax]", calls.toString());
    }
}
