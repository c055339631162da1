/*
 * Notified through iDrawingChanged when an IDrawing it was added to changes.
 */
package com.daltevex.igraphics;

public interface IDrawingListener {

  void iDrawingChanged();
}
