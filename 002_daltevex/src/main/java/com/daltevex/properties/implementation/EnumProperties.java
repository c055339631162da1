/*
 * Keeps one value holder per enum constant in an EnumMap; addProperty stores a fresh holder and
 * getProperty hands back the stored one, cast to whatever value type the caller asks for.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;

import java.util.EnumMap;
import java.util.Map;

/**
 * Properties keyed by the constants of an enum.
 */
public class EnumProperties<K extends Enum<K>> implements MutableProperties<K> {
    private final Map<K, MutableProperty<?>> properties;

    public EnumProperties(Class<K> keyType) {
        properties = new EnumMap<K, MutableProperty<?>>(keyType);
    }

    public <V> void addProperty(K key, V value) {
        SimpleProperty<V> property = new SimpleProperty<V>();
        property.setValue(value);
        // put replaces an earlier holder, so holders fetched before keep the old value and stop
        // tracking this key.
        properties.put(key, property);
    }

    @SuppressWarnings("unchecked")
    public <V> MutableProperty<V> getProperty(K key) {
        return (MutableProperty<V>) properties.get(key);
    }

    private static class SimpleProperty<V> implements MutableProperty<V> {
        private volatile V value;

        public V getValue() {
            return value;
        }

        public void setValue(V value) {
            this.value = value;
        }
    }
}
