/*
 * Mutable record pairing an id with an ixdaTraId, with an optional ShortPlay attached through the
 * public field; every field is null after the no-arg constructor.
 */
package com.smart.drama.bean;

public class CollectionRecord {
    public Long id;
    public Long ixdaTraId;
    public ShortPlay shortPlay;

    public CollectionRecord() {
    }

    public CollectionRecord(Long id, Long ixdaTraId) {
        this.id = id;
        this.ixdaTraId = ixdaTraId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIxdaTraId() {
        return ixdaTraId;
    }

    public void setIxdaTraId(Long ixdaTraId) {
        this.ixdaTraId = ixdaTraId;
    }

    @Override
    public String toString() {
        // shortPlay is left out, so a ShortPlay whose collection points back to it prints without
        // recursion.
        return "Collection{" +
                "id=" + id +
                ", ixdaTraId=" + ixdaTraId +
                '}';
    }
}
