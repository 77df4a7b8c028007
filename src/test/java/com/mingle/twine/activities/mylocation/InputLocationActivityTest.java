/*
 * Drives the manual-location path end to end under Robolectric. A logged-in user opens edit
 * profile with location turned off and reaches the location sheet through the location field, then
 * picks manual entry. Each following screen is built by hand from the intent the previous one
 * recorded, and its result intent is handed back with receiveResult, so control runs edit profile,
 * input location, country selection, place search and back. The test checks the refusal without a
 * city and the country code passed to the place search. It also checks the saved country and
 * location name in shared preferences, in the repository's user and in both profile rows.
 */
package com.mingle.twine.activities.mylocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.myprofile.EditProfileActivity;
import com.mingle.twine.activities.selection.CountrySelectionActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.mylocation.LocationEnableBottomSheetFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.services.ForegroundOnlyLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Manual location from edit profile: the location sheet opens the input screen, whose country picker and city search set the location on the server and in the profile's rows. */
@RunWith(RobolectricTestRunner.class)
public class InputLocationActivityTest {

    @Test
    public void aCountryAndACityFromTheSearchBecomeTheUsersLocation() {
        User me = TestUsers.logIn("Ana", "female");
        // Robolectric binds no service by itself: hand the screen the location service's own binder.
        Intent bind = new Intent(TwineApplication.getInstance(), ForegroundOnlyLocationService.class);
        // The registered binder comes from a freshly created service, so the screen's bind call
        // gets a connection instead of nothing.
        shadowOf(TwineApplication.getInstance()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(ForegroundOnlyLocationService.class, bind).create().get().onBind(bind));
        shadowOf(TwineApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permissions are granted but the location provider is off, so the location field is
        // expected to bring up LocationEnableBottomSheetFragment, which the test waits for below.
        shadowOf((LocationManager) TwineApplication.getInstance().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ActivityController<EditProfileActivity> host = Robolectric.buildActivity(EditProfileActivity.class).setup();
        // Lets the edit fragment attach before it is looked up by its tag.
        TestUsers.idle(400);
        Fragment edit = host.get().getSupportFragmentManager().findFragmentByTag(EditProfileFragment.class.getSimpleName());
        // The location row opens the general sheet as a child fragment, tagged with the full class
        // name, while the outer fragment is tagged with the simple name.
        edit.requireView().findViewById(R.id.item_location).performClick();
        TestUsers.idle(400);
        View general = edit.getChildFragmentManager().findFragmentByTag(EditProfileGeneralFragment.class.getName()).requireView();
        general.findViewById(R.id.et_location).performClick();
        // The sheet is added asynchronously, so its tag is polled rather than relying on a fixed
        // idle.
        TestUsers.waitFor(() -> host.get().getSupportFragmentManager().findFragmentByTag("LocationEnableBottomSheetFragment") != null);
        LocationEnableBottomSheetFragment sheet = (LocationEnableBottomSheetFragment) host.get().getSupportFragmentManager()
                .findFragmentByTag("LocationEnableBottomSheetFragment");
        sheet.requireView().findViewById(R.id.btnManualLocation).performClick();
        // getNextStartedActivity pops the recorded intent; the same object is later passed to
        // receiveResult so the host can match the result to its request.
        Intent inputIntent = shadowOf(host.get()).getNextStartedActivity();
        Activity input = Robolectric.buildActivity(InputLocationActivity.class, inputIntent).setup().get();

        // Without a city the screen refuses to go on.
        input.findViewById(R.id.buttonNext).performClick();
        // The refusal is shown as a dialog whose standard message view holds the city error text.
        assertEquals(input.getString(R.string.tw_input_location_city_error), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();

        input.findViewById(R.id.textCountry).performClick();
        Intent countryIntent = shadowOf(input).getNextStartedActivity();
        Activity countries = Robolectric.buildActivity(CountrySelectionActivity.class, countryIntent).setup().get();
        ((EditText) countries.findViewById(R.id.et_search)).setText("Venez");
        RecyclerView countryList = countries.findViewById(R.id.rv_country);
        // Both counts are checked so the one row is bound and laid out before getChildAt(0) is
        // clicked.
        TestUsers.waitFor(() -> countryList.getAdapter().getItemCount() == 1 && countryList.getChildCount() == 1);
        countryList.getChildAt(0).performClick();
        // Activities built separately do not pass results to each other, so the country screen's
        // result intent is delivered to the input screen by hand.
        shadowOf(input).receiveResult(countryIntent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());

        input.findViewById(R.id.textUserCity).performClick();
        Intent placeIntent = shadowOf(input).getNextStartedActivity();
        // The chosen country travels to the place search in the "country_code" extra.
        assertEquals("VE", placeIntent.getStringExtra("country_code"));
        Activity places = Robolectric.buildActivity(PlaceSearchActivity.class, placeIntent).setup().get();
        ((EditText) places.findViewById(R.id.etSearch)).setText("Mara");
        RecyclerView placeList = places.findViewById(R.id.rvPlace);
        // As with the country list, the search must settle on one laid-out row before it is
        // clicked.
        TestUsers.waitFor(() -> placeList.getAdapter().getItemCount() == 1 && placeList.getChildCount() == 1);
        placeList.getChildAt(0).performClick();
        shadowOf(input).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        // The city field shows only the city, while the saved location name below also carries the
        // region.
        assertEquals("Maracaibo", ((TextView) input.findViewById(R.id.textUserCity)).getText().toString());

        input.findViewById(R.id.buttonNext).performClick();
        // The input screen's result goes back to the edit profile host under the original
        // inputIntent.
        shadowOf(host.get()).receiveResult(inputIntent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // The sheet is removed once the host has handled the result, so waiting for that orders
        // the checks after the location was applied.
        TestUsers.waitFor(() -> host.get().getSupportFragmentManager().findFragmentByTag("LocationEnableBottomSheetFragment") == null);
        assertEquals("VE", UserSharedPrefs.getInstance().getCountryCode(TwineApplication.getInstance()));
        assertEquals("Maracaibo, Zulia", UserSharedPrefs.getInstance().getLocationName(TwineApplication.getInstance()));
        // The user is reloaded with an empty filter map on the io scheduler, blocking until it
        // arrives, to read the stored copy rather than the screen's.
        User stored = (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("VE", stored.getCountryCode());
        assertEquals("Maracaibo, Zulia", stored.getLocation());
        // Gives the profile rows time to rebind to the new location.
        TestUsers.idle(400);
        assertEquals("Maracaibo, Zulia", ((TextView) edit.requireView().findViewById(R.id.tv_location_value)).getText().toString());
        assertEquals("Maracaibo, Zulia", ((TextView) general.findViewById(R.id.et_location)).getText().toString());
        // Only the host is taken through pause, stop and destroy; the screens built from its
        // intents are left as they are.
        host.pause().stop().destroy();
    }

    /**
     * Reads the text of the view with the given id inside a dialog.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
