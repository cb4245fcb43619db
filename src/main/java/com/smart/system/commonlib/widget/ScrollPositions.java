/*
 * Mutable holder for four list positions, first and last visible plus first and last completely
 * visible; only the last visible one can be read back.
 */
package com.smart.system.commonlib.widget;

/**
 * Visible positions of a list after a scroll; -1 until set.
 */
public class ScrollPositions {
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;
    private int firstCompletelyVisiblePosition = -1;
    private int lastCompletelyVisiblePosition = -1;

    /**
     * Each setter returns this, so all four can be filled in one chain, e.g. new
     * ScrollPositions().setFirstVisiblePosition(3).setLastVisiblePosition(9).
     */
    public ScrollPositions setFirstVisiblePosition(int position) {
        this.firstVisiblePosition = position;
        return this;
    }

    public ScrollPositions setLastVisiblePosition(int position) {
        this.lastVisiblePosition = position;
        return this;
    }

    public ScrollPositions setFirstCompletelyVisiblePosition(int position) {
        this.firstCompletelyVisiblePosition = position;
        return this;
    }

    public ScrollPositions setLastCompletelyVisiblePosition(int position) {
        this.lastCompletelyVisiblePosition = position;
        return this;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }
}
