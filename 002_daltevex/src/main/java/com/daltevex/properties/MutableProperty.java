package com.daltevex.properties;

/**
 * A value that can be read and replaced.
 */
public interface MutableProperty<T> {

    T getValue();

    void setValue(T value);
}
