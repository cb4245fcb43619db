package com.smart.drama.bean;

public class CollectionRecord {
    public Long id;
    public Long ixdaTraId;
    public IxdaTra ixdaTra;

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
        // ixdaTra is left out because IxdaTra.toString prints its collection; including it
        // could recurse when the two refer to each other.
        return "Collection{" +
                "id=" + id +
                ", ixdaTraId=" + ixdaTraId +
                '}';
    }
}
