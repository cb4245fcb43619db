package com.smart.system.commonlib.util;

/**
 * Two mutable slots, used to join the results of two requests.
 */
public class Pair<K, V> {
    public K key;
    public V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public void set(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
