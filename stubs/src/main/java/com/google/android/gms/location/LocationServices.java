// Stand-in for Play services location (com.google.android.gms:play-services-location, which needs Play
// services): the fused client and the settings client are fed by Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
