package com.mingle.twine.activities.mylocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.activities.selection.CountrySelectionActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.mylocation.LocationEnableBottomSheetFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Manual location: the location sheet opens the input screen, whose country picker and city search set the location on the server. */
@RunWith(RobolectricTestRunner.class)
public class InputLocationActivityTest {

    @Test
    public void aCountryAndACityFromTheSearchBecomeTheUsersLocation() {
        User me = TestUsers.logIn("Ana", "female");
        ActivityController<GetCoinsActivity> host = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup();
        host.get().showLocationSheet();
        TestUsers.waitFor(() -> host.get().getSupportFragmentManager().findFragmentByTag("LocationEnableBottomSheetFragment") != null);
        LocationEnableBottomSheetFragment sheet = (LocationEnableBottomSheetFragment) host.get().getSupportFragmentManager()
                .findFragmentByTag("LocationEnableBottomSheetFragment");
        sheet.requireView().findViewById(R.id.btnManualLocation).performClick();
        Intent inputIntent = shadowOf(host.get()).getNextStartedActivity();
        Activity input = Robolectric.buildActivity(InputLocationActivity.class, inputIntent).setup().get();

        // Without a city the screen refuses to go on.
        input.findViewById(R.id.buttonNext).performClick();
        assertEquals(input.getString(R.string.tw_input_location_city_error), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();

        input.findViewById(R.id.textCountry).performClick();
        Intent countryIntent = shadowOf(input).getNextStartedActivity();
        Activity countries = Robolectric.buildActivity(CountrySelectionActivity.class, countryIntent).setup().get();
        ((EditText) countries.findViewById(R.id.et_search)).setText("Venez");
        RecyclerView countryList = countries.findViewById(R.id.rv_country);
        TestUsers.waitFor(() -> countryList.getAdapter().getItemCount() == 1 && countryList.getChildCount() == 1);
        countryList.getChildAt(0).performClick();
        shadowOf(input).receiveResult(countryIntent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());

        input.findViewById(R.id.textUserCity).performClick();
        Intent placeIntent = shadowOf(input).getNextStartedActivity();
        assertEquals("VE", placeIntent.getStringExtra("country_code"));
        Activity places = Robolectric.buildActivity(PlaceSearchActivity.class, placeIntent).setup().get();
        ((EditText) places.findViewById(R.id.etSearch)).setText("Mara");
        RecyclerView placeList = places.findViewById(R.id.rvPlace);
        TestUsers.waitFor(() -> placeList.getAdapter().getItemCount() == 1 && placeList.getChildCount() == 1);
        placeList.getChildAt(0).performClick();
        shadowOf(input).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("Maracaibo", ((TextView) input.findViewById(R.id.textUserCity)).getText().toString());

        input.findViewById(R.id.buttonNext).performClick();
        shadowOf(host.get()).receiveResult(inputIntent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        TestUsers.waitFor(() -> host.get().getSupportFragmentManager().findFragmentByTag("LocationEnableBottomSheetFragment") == null);
        assertEquals("VE", UserSharedPrefs.getInstance().getCountryCode(TwineApplication.getInstance()));
        assertEquals("Maracaibo, Zulia", UserSharedPrefs.getInstance().getLocationName(TwineApplication.getInstance()));
        User stored = (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("VE", stored.getCountryCode());
        assertEquals("Maracaibo, Zulia", stored.getLocation());
        host.pause().stop().destroy();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
