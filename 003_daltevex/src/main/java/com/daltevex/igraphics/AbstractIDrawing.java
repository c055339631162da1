/*
 * Base for drawings: holds an active flag and listeners, and tells every listener of a change
 * through notifyIDrawingChanged.
 */
package com.daltevex.igraphics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the active flag and the listeners of a drawing; notifications may come from any thread.
 */
public abstract class AbstractIDrawing implements IDrawing {
  /**
   * Copy-on-write lets notification iterate a snapshot, so adding or removing listeners meanwhile,
   * even from callbacks, does not fail.
   */
  private final List<IDrawingListener> listeners = new CopyOnWriteArrayList<IDrawingListener>();
  private volatile boolean active = true;

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    // Listeners are told even when the flag did not change.
    this.active = active;
    notifyIDrawingChanged();
  }

  public void addIDrawingListener(IDrawingListener listener) {
    listeners.add(listener);
  }

  public void removeIDrawingListener(IDrawingListener listener) {
    listeners.remove(listener);
  }

  protected void notifyIDrawingChanged() {
    for (IDrawingListener listener : listeners) {
      listener.iDrawingChanged();
    }
  }
}
