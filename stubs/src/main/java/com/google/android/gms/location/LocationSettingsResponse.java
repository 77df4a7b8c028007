// Stand-in for the location settings response (play-services-location, which needs Play services).
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
