// Stand-in for the Pollfish SDK 6.x listener PollfishClosedListener (not served; a survey service).
package com.pollfish.callback;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
