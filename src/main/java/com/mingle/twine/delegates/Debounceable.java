/*
 * Lets subclasses ignore repeated actions: shouldDebounce compares the elapsed-realtime clock with
 * the last accepted call and records only accepted calls.
 */
package com.mingle.twine.delegates;

import android.os.SystemClock;

public abstract class Debounceable {
    private final long debounceTime; // the time to debounce (ms)
    private long lastClickedTimestamp;

    /**
     *  @param debounceTime   the debounce time
     */
    protected Debounceable(long debounceTime) {
        this.debounceTime = debounceTime;
    }

    protected boolean shouldDebounce() {
        long clickedTimestamp = SystemClock.elapsedRealtime();
        // Rejected calls keep the old timestamp, so repeated calls never extend the window.
        boolean debounce = clickedTimestamp - lastClickedTimestamp < debounceTime;
        if (!debounce) {
            lastClickedTimestamp = clickedTimestamp;
        }
        return debounce;
    }
}
