/*
 * Turns mouse presses and drags on a slider view into calls on a slider behavior. A press records
 * the mouse position and which of the min, max or thumb bounds was hit; a press outside all three
 * asks the behavior to step the min or max side instead. Each drag then shifts copies of the
 * pressed bounds by the mouse delta since the previous event, converts the shifted pixel positions
 * through the view's toWorld, adds the model minimum, and passes the values to the behavior.
 * Release clears the pressed bounds, so a drag does nothing until the next press.
 */
package com.daltevex.slider;

import javax.swing.SwingConstants;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Swing implementation of the controller aspect of a vertical or horizontal slider.
 *
 */
public class SwingSliderController implements SliderController {
  /**
   * The last known x coordinate of the mouse.
   */
  private int lastMouseX;

  /**
   * The last known y coordinate of the mouse.
   */
  private int lastMouseY;

  /**
   * The last pressed bounds.
   */
  private Rectangle pressedBounds;

  /**
   * Constructs a slider controller.
   *
   * @param model    the model
   * @param view     the view
   * @param behavior the behavior
   */
  public SwingSliderController(final RangeSliderModel model, final SliderView view, final SliderBehavior behavior) {
    view.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent mouseEvent) {

      }

      @Override
      public void mousePressed(MouseEvent mouseEvent) {
        // Saved here so the first drag event measures its delta from the press point.
        lastMouseX = mouseEvent.getX();
        lastMouseY = mouseEvent.getY();

        int clickedX = mouseEvent.getX();
        int clickedY = mouseEvent.getY();

        // Min bounds are tested first, so where the min and max handles overlap a press picks the
        // min handle.
        if (view.getMinBounds().contains(clickedX, clickedY)) {
          pressedBounds = view.getMinBounds();
        } else if (view.getMaxBounds().contains(clickedX, clickedY)) {
          pressedBounds = view.getMaxBounds();
        } else if (view.getThumbBounds().contains(clickedX, clickedY)) {
          pressedBounds = view.getThumbBounds();
        } else {
          // In a vertical slider a y greater than the min handle's top steps the minimum. In a
          // horizontal one an x left of the min handle steps the minimum; any other point steps
          // the maximum.
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            if (clickedY > view.getMinBounds().y) {
              behavior.stepMinPressed();
            } else {
              behavior.stepMaxPressed();
            }
          } else {
            if (clickedX < view.getMinBounds().x) {
              behavior.stepMinPressed();
            } else {
              behavior.stepMaxPressed();
            }
          }
        }
      }

      @Override
      public void mouseReleased(MouseEvent mouseEvent) {
        // A later drag without a new press matches none of the branches in mouseDragged.
        pressedBounds = null;
      }
    });

    view.addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseDragged(MouseEvent mouseEvent) {
        // The comparison is by reference, so it matches only while the view returns the same
        // Rectangle object it returned at press time.
        if (pressedBounds == view.getThumbBounds()) {
          int delta;
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            delta = mouseEvent.getY() - lastMouseY;
          } else {
            delta = mouseEvent.getX() - lastMouseX;
          }
          // Updating the stored position on every event keeps deltas incremental: dragging from
          // x=100 to 103 and then to 105 gives deltas of 3 and then 2.
          lastMouseX = mouseEvent.getX();
          lastMouseY = mouseEvent.getY();
          // Moving the thumb.
          Rectangle maxBounds = (Rectangle) view.getMaxBounds().clone();
          Rectangle minBounds = (Rectangle) view.getMinBounds().clone();
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            minBounds.translate(0, delta);
            maxBounds.translate(0, delta);
          } else {
            minBounds.translate(delta, 0);
            maxBounds.translate(delta, 0);
          }

          if (view.getOrientation() == SwingConstants.VERTICAL) {
            // Vertically, the lower value comes from the min handle's y minus the max handle's
            // height and the upper value from the max handle's y. Horizontally, it is the min
            // handle's x and the max handle's x minus the min handle's width.
            behavior.rangeMoved(model.getMinimum() + view.toWorld(minBounds.y - maxBounds.height),
              model.getMinimum() + view.toWorld(maxBounds.y));
          } else {
            behavior.rangeMoved(model.getMinimum() + view.toWorld(minBounds.x),
              model.getMinimum() + view.toWorld(maxBounds.x - minBounds.width));
          }
        } else if (pressedBounds == view.getMinBounds()) {
          int delta;
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            delta = mouseEvent.getY() - lastMouseY;
          } else {
            delta = mouseEvent.getX() - lastMouseX;
          }
          lastMouseX = mouseEvent.getX();
          lastMouseY = mouseEvent.getY();
          // Moving the minimum bound.
          Rectangle maxBounds = (Rectangle) view.getMaxBounds().clone();
          Rectangle minBounds = (Rectangle) view.getMinBounds().clone();
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            // Only the min copy moves; the max copy supplies just its height for the vertical
            // conversion.
            minBounds.translate(0, delta);
          } else {
            minBounds.translate(delta, 0);
          }

          if (view.getOrientation() == SwingConstants.VERTICAL) {
            behavior.minMoved(model.getMinimum() + view.toWorld(minBounds.y - maxBounds.height));
          } else {
            behavior.minMoved(model.getMinimum() + view.toWorld(minBounds.x));
          }
        } else if (pressedBounds == view.getMaxBounds()) {
          int delta;
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            delta = mouseEvent.getY() - lastMouseY;
          } else {
            delta = mouseEvent.getX() - lastMouseX;
          }
          lastMouseX = mouseEvent.getX();
          lastMouseY = mouseEvent.getY();
          // Moving the maximum bound.
          Rectangle maxBounds = (Rectangle) view.getMaxBounds().clone();
          Rectangle minBounds = (Rectangle) view.getMinBounds().clone();
          if (view.getOrientation() == SwingConstants.VERTICAL) {
            // Only the max copy moves; the min copy supplies just its width for the horizontal
            // conversion.
            maxBounds.translate(0, delta);
          } else {
            maxBounds.translate(delta, 0);
          }

          if (view.getOrientation() == SwingConstants.VERTICAL) {
            behavior.maxMoved(model.getMinimum() + view.toWorld(maxBounds.y));
          } else {
            behavior.maxMoved(model.getMinimum() + view.toWorld(maxBounds.x - minBounds.width));
          }
        }
      }
    });
  }
}
