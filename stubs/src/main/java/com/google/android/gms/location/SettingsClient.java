// Stand-in for the location settings client (play-services-location, which needs Play services): the
// settings are met when the GPS or network provider of Android's LocationManager is enabled; otherwise the check fails
// without a resolution, since the Play services dialog that would enable location is not here.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ApiException(new Status(SETTINGS_CHANGE_UNAVAILABLE)));
    }
}
