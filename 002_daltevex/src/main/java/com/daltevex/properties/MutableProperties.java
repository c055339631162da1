package com.daltevex.properties;

/**
 * Named properties of different value types.
 */
public interface MutableProperties<K> {

    /**
     * Adds a property under key with its first value, replacing any earlier one.
     */
    <V> void addProperty(K key, V value);

    /**
     * @return the property under key, or null when there is none; the caller names its value type
     */
    <V> MutableProperty<V> getProperty(K key);
}
