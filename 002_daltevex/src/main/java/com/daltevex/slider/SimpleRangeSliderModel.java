package com.daltevex.slider;

import com.daltevex.math.stat.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple implementation of a range slider model that performs no range validation.
 *
 */
public class SimpleRangeSliderModel extends AbstractRangeSliderModel {

  private double currentMinimum;

  private double currentMaximum;

  private double currentExtent;

  private double minimum;

  private double maximum;

  private double minimumExtent;

  private double maximumExtent;

  /**
   * The list of listeners for this slider.
   */
  private List<RangeSliderListener> sliderListeners;

  /**
   * The histogram, can be null.
   */
  private Histogram histogram;

  /**
   * Constructs a range slider model with no minimum/maximum restrictions.
   *
   * @param minimum the slider minimum
   * @param maximum the slider maximum
   */
  public SimpleRangeSliderModel(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;

    currentMinimum = minimum;
    currentMaximum = maximum;
    // The max-min form keeps the extent non-negative even when the scale is inverted, for example
    // 100 and 0 give 100.
    currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

    minimumExtent = 0;
    // Defaults to the full scale span, so an unrestricted model may cover the whole scale.
    // Example: minimum 10, maximum 2 gives 8.
    maximumExtent = Math.max(minimum, maximum) - Math.min(minimum, maximum);

    sliderListeners = new ArrayList<>();
  }

  public SimpleRangeSliderModel(double minimum, double maximum, double minimumExtent, double maximumExtent) {
    this.minimum = minimum;
    this.maximum = maximum;

    currentMinimum = minimum;
    currentMaximum = maximum;
    currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

    // Stored as given, so a maximum extent smaller than the scale span makes reset clip the range
    // to that length.
    this.minimumExtent = minimumExtent;
    this.maximumExtent = maximumExtent;

    sliderListeners = new ArrayList<>();
  }

  @Override
  public void setValues(Object source, double newMinimum, double newMaximum) {
    // Exact double comparison; unchanged values fire no event, so listeners are not notified for a
    // no-op call.
    if ((currentMinimum != newMinimum) ||
      (currentMaximum != newMaximum)) {
      double previousMinimum = currentMinimum;
      double previousMaximum = currentMaximum;
      currentMinimum = newMinimum;
      currentMaximum = newMaximum;
      // The values are stored even if newMinimum exceeds newMaximum or they fall outside the
      // scale, and the extent stays non-negative. Example: 7 and 3 give 4.
      currentExtent = Math.max(newMinimum, newMaximum) - Math.min(newMinimum, newMaximum);
      fireSliderChanged(new RangeSliderEvent(this,
        source,
        currentMinimum,
        currentMaximum,
        previousMinimum,
        previousMaximum));
    }
  }

  @Override
  public void setMinMax(Object source, double newMinimum, double newMaximum) {
    if (minimum != newMinimum || maximum != newMaximum) {
      minimum = newMinimum;
      maximum = newMaximum;
      // Old and new positions are both the current range, because only the scale changed;
      // listeners get sliderScaleChanged, never sliderChanged.
      fireSliderScaleChanged(new RangeSliderEvent(this,
        source,
        currentMinimum,
        currentMaximum,
        currentMinimum,
        currentMaximum));//This method does not notify the listeners about any position change
    }
  }

  /**
   * @return the current extent, always positive.
   */
  @Override
  public double getCurrentExtent() {
    return currentExtent;
  }

  /**
   * @return the current physical start
   */
  @Override
  public double getCurrentMinimum() {
    return currentMinimum;
  }

  /**
   * @return the current physical end
   */
  @Override
  public double getCurrentMaximum() {
    return currentMaximum;
  }

  /**
   * @return the slider minimum
   */
  @Override
  public double getMinimum() {
    return minimum;
  }

  /**
   * @return the slider maximum
   */
  @Override
  public double getMaximum() {
    return maximum;
  }

  /**
   * @return the slider extent
   */
  @Override
  public double getExtent() {
    // Always non-negative, whichever scale direction is set.
    return Math.max(minimum, maximum) - Math.min(minimum, maximum);
  }

  @Override
  public double getUpperMinimumValue() {
    return getMinimum();
  }

  @Override
  public double getUpperMaximumValue() {
    return getMaximum();
  }

  @Override
  public double getLowerMinimumValue() {
    return getMinimum();
  }

  @Override
  public double getLowerMaximumValue() {
    return getMaximum();
  }

  /**
   * Resets the range to its default value.
   *
   * @param source the source of this action
   */
  @Override
  public void reset(Object source) {
    double previousMinimum = currentMinimum;
    double previousMaximum = currentMaximum;

    if (!isInvertedScale()) {
      double maximum = getMaximum();
      double minimum = getMinimum();

      // When the whole scale is longer than the allowed extent, the range keeps its current start
      // and spans maximumExtent, shifted back if it overruns the top. Example: scale 0..100,
      // maxExtent 30, current start 80 gives 70..100.
      if (maximum - minimum > getMaximumExtent()) {
        maximum = currentMinimum + getMaximumExtent();
        minimum = currentMinimum;
        if (maximum > getMaximum()) {
          minimum -= maximum - getMaximum();
          maximum = getMaximum();
        }
      }

      currentMaximum = maximum;
      currentMinimum = minimum;
      currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

      // An event fires only when reset actually moves the range.
      if (currentMinimum != previousMinimum || currentMaximum != previousMaximum) {
        fireSliderChanged(new RangeSliderEvent(this,
          source,
          currentMinimum,
          currentMaximum,
          previousMinimum,
          previousMaximum));
      }
    } else {
      // With an inverted scale, minimum is the larger value, so the clipping mirrors the normal
      // branch with the roles swapped.
      double maximum = getMaximum();
      double minimum = getMinimum();

      if (minimum - maximum > getMaximumExtent()) {
        maximum = currentMinimum;
        minimum = currentMinimum + getMaximumExtent();

        // A start above the scale minimum would pass the high end of the inverted scale, so both
        // ends shift down by the overrun.
        if (minimum > getMinimum()) {
          maximum -= minimum - getMinimum();
          minimum = getMinimum();
        }
      }
      currentMaximum = maximum;
      currentMinimum = minimum;
      currentExtent = Math.max(currentMinimum, currentMaximum) - Math.min(currentMinimum, currentMaximum);

      if (currentMinimum != previousMinimum || currentMaximum != previousMaximum) {
        fireSliderChanged(new RangeSliderEvent(this,
          source,
          currentMinimum,
          currentMaximum,
          previousMinimum,
          previousMaximum));
      }
    }
  }

  /**
   * Returns the maximum extent.
   */
  @Override
  public double getMaximumExtent() {
    return maximumExtent;
  }

  /**
   * Returns the minimum extent.
   */
  @Override
  public double getMinimumExtent() {
    return minimumExtent;
  }

  /**
   * Adds listeners to this slider model.
   *
   * @param listener the listener to be added
   */
  @Override
  public void addSliderListener(RangeSliderListener listener) {
    sliderListeners.add(listener);
  }

  /**
   * Removes listeners from this slider model.
   *
   * @param listener the listener to be removed
   */
  @Override
  public void removeSliderListener(RangeSliderListener listener) {
    sliderListeners.remove(listener);
  }

  /**
   * Listeners are notified in the order they were added, from a copy of the list, so one may add
   * or remove a listener during notification.
   */
  private void fireSliderChanged(RangeSliderEvent event) {
    for (RangeSliderListener listener : new ArrayList<>(sliderListeners)) {
      listener.sliderChanged(event);
    }
  }

  private void fireSliderScaleChanged(RangeSliderEvent event) {
    for (RangeSliderListener listener : new ArrayList<>(sliderListeners)) {
      listener.sliderScaleChanged(event);
    }
  }

  @Override
  public String toString() {
    return getClass().getName() + "[rangeMin=" + currentMinimum + ",rangeMax=" + currentMaximum + ",amount=" + currentExtent + ",min=" + minimum + ",max=" + maximum + "]";
  }

  /**
   * @return {@code true} if the slider minimum is higher than the slider maximum, {@code false} if not.
   */
  @Override
  public boolean isInvertedScale() {
    // Equal minimum and maximum count as not inverted.
    return minimum > maximum;
  }

  /**
   * Values of the histogram must be sorted in increasing order from its minimum
   * to its maximum.
   *
   * @return the histogram, can be null.
   */
  @Override
  public Histogram getHistogram() {
    return histogram;
  }

  public void setHistogram(Histogram histogram) {
    this.histogram = histogram;
  }
}
