// Stand-in for the fused location request (play-services-location, which needs Play services).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private int priority = PRIORITY_HIGH_ACCURACY;
    private long interval = 3600000L;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Dropped here, as is the max wait time below; Play services keeps both.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }
}
