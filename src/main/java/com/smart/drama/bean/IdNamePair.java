/*
 * Plain mutable holder of a Long id and a String name; the fields are public and also reachable
 * through getters and setters, and both start null with the no-arg constructor.
 */
package com.smart.drama.bean;

public class IdNamePair {
    public Long id;
    public String name;

    public IdNamePair() {
    }

    public IdNamePair(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
