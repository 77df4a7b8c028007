// Stand-in for the Pollfish SDK 6.x listener PollfishUserNotEligibleListener (not served; a survey service).
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
