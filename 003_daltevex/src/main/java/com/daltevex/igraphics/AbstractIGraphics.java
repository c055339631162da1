package com.daltevex.igraphics;

/**
 * Adds picking to a graphics context: between beginPick and endPick, the shapes passed with a key
 * are hit-tested against a point, and endPick calls back once with the key of the last (topmost)
 * shape hit.
 */
public abstract class AbstractIGraphics<C, F> implements IGraphics<C, F> {
  private boolean picking;
  private Object pickedKey;
  private ICallback<?> pickedCallback;

  public void beginPick() {
    picking = true;
    pickedKey = null;
    pickedCallback = null;
  }

  public void endPick() {
    picking = false;
    if (pickedCallback != null) {
      pickedCallback.callingBack(pickedKey);
    }
  }

  public <T> void fill(Shape shape, Point point, T key, ICallback<T> callback) {
    if (!pick(shape, point, key, callback)) {
      fill(shape);
    }
  }

  public <T> void draw(Shape shape, Point point, T key, ICallback<T> callback) {
    if (!pick(shape, point, key, callback)) {
      draw(shape);
    }
  }

  /**
   * Returns true during a pick pass, after recording the shape as hit if it contains the point.
   */
  private boolean pick(Shape shape, Point point, Object key, ICallback<?> callback) {
    if (picking && point != null && shape.contains(point)) {
      pickedKey = key;
      pickedCallback = callback;
    }
    return picking;
  }
}
