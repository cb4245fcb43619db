/*
 * A HashMap whose with() puts one pair and returns itself for chaining.
 */
package com.smart.drama.utils;

import java.util.HashMap;

public class MapData<K, V> extends HashMap<K, V> {

    public MapData<K,V> with(K key,V value){
        this.put(key,value);
        return this;
    }

}
