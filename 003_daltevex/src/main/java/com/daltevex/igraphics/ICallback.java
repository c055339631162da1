package com.daltevex.igraphics;

/**
 * Called back with the key of a picked shape.
 */
public interface ICallback<T> {

  void callingBack(Object key);
}
