/*
 * Tests that a device fix only updates the user's location on the server when the fix has a known
 * address. The DeviceGeocoder shadow, installed through Config, replaces the platform Geocoder and
 * knows a single point. The service is created and reached through its LocalBinder, then asked for
 * updates before and after the location permissions are granted. A fix at an unknown point must
 * end the fetch, posted as a FetchingLocationEvent with isFetching false, without an
 * updateLocation call; a fix at the known point must cause exactly one call and change the
 * location that reload fetches.
 */
package com.mingle.twine.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.FetchingLocationEvent;
import com.mingle.twine.repository.AppRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/** Automatic location: a fix from the device goes through the fused client and the address job to the user's location on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ForegroundOnlyLocationServiceTest.DeviceGeocoder.class)
public class ForegroundOnlyLocationServiceTest {

    /** The device's geocoder, which knows the address of Maracaibo's centre. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present keeps the code from skipping address lookup on a
            // device without one.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> found = new ArrayList<>();
            // Matches within 0.01 degrees on both axes: fix(10.6427, -71.6125) is off by 0.0027
            // and 0.0025 and gets an address, while fix(0.5, 0.5) gets an empty list; max is
            // ignored.
            if (Math.abs(latitude - 10.64) < 0.01 && Math.abs(longitude + 71.61) < 0.01) {
                Address address = new Address(Locale.ENGLISH);
                address.setLocality("Maracaibo");
                address.setAdminArea("Zulia");
                address.setCountryName("Venezuela");
                address.setCountryCode("VE");
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                found.add(address);
            }
            return found;
        }
    }

    /**
     * Counts the FetchingLocationEvents that mark the end of a fetch; the first wait needs one to
     * know the unknown fix was handled.
     */
    private int ended;

    @Subscribe
    public void onEvent(FetchingLocationEvent event) {
        // Events that mark a fetch as started add 0, so only ended fetches are counted.
        ended += event.isFetching() ? 0 : 1;
    }

    @Test
    public void aFixWithAKnownAddressBecomesTheUsersLocation() {
        User me = TestUsers.logIn("Ana", "female");
        EventBus.getDefault().register(this);
        List<String> calls = TestUsers.spyOnApi();
        LocationManager locations = TwineApplication.getInstance().getSystemService(LocationManager.class);
        // The GPS provider must be enabled for the shadow location manager to deliver the fixes
        // simulated below.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent bind = new Intent(TwineApplication.getInstance(), ForegroundOnlyLocationService.class);
        // Creates the service, binds it with the same intent and takes the service instance from
        // its LocalBinder.
        ForegroundOnlyLocationService service = ((ForegroundOnlyLocationService.LocalBinder) Robolectric
                .buildService(ForegroundOnlyLocationService.class, bind).create().get().onBind(bind)).getService();

        // Without the location permissions nothing is asked for; a fix at a point without an address sends nothing.
        service.subscribeToLocationUpdates();
        // Both fine and coarse permissions are granted before the next subscribe.
        shadowOf(TwineApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        service.subscribeToLocationUpdates();
        // The fix at 0.5, 0.5 is delivered to the listeners on the GPS provider; the geocoder
        // finds no address for it.
        shadowOf(locations).simulateLocation(fix(0.5, 0.5));
        TestUsers.waitFor(() -> ended > 0);
        assertFalse(calls.contains("updateLocation"));

        service.subscribeToLocationUpdates();
        shadowOf(locations).simulateLocation(fix(10.6427, -71.6125));
        TestUsers.waitFor(() -> calls.contains("updateLocation"));
        // The location is expected as the locality and country name joined by a comma, with the
        // country code stored separately.
        TestUsers.waitFor(() -> "Maracaibo, Venezuela".equals(reload(me).getLocation()));
        assertEquals("VE", reload(me).getCountryCode());
        // Exactly one update: the unknown fix must not have added a call.
        assertEquals(1, calls.stream().filter("updateLocation"::equals).count());
        EventBus.getDefault().unregister(this);
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static User reload(User user) {
        // Fetched on an io thread and blocked on here, so no main looper run is needed to read the
        // server's copy of the user.
        return (User) AppRepository.getInstance().loadWithFilters(user.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
