/*
 * Lets the user pick a country and then a city to build a ManualLocation, either as a sign-up step
 * or as a standalone screen that returns the location to its caller. Taps on the country or city
 * field launch a picker activity through launchers registered in onCreate, and their results
 * update countryCode, the field texts and manualLocation. Choosing a country clears any city, so a
 * city is always searched within the current countryCode. The Next button either advances
 * SignUpInfoActivity or, once validateInput passes, finishes the host with the location as its
 * result.
 */
package com.mingle.twine.fragments.mylocation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.mylocation.PlaceSearchActivity;
import com.mingle.twine.activities.onboarding.SignUpInfoActivity;
import com.mingle.twine.activities.selection.CountrySelectionActivity;
import com.mingle.twine.databinding.FragmentInputLocationBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.ManualLocation;
import com.mingle.twine.models.Place;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;

import java.util.Locale;

public class InputLocationFragment extends BaseFragment {
   private FragmentInputLocationBinding binding;
   private ActivityResultLauncher countryLauncher;
   /**
    * Starts as "US" to match the default country name set in onViewCreated. City searches use this
    * value until a country is picked.
    */
   private String countryCode = "US";
   /**
    * One listener serves all four clickable views and tells them apart by identity against the
    * binding fields.
    */
   private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
      // Returns RESULT_OK (-1) with the ManualLocation under "EXTRA_MANUAL_LOCATION", the key
      // LocationEnableBottomSheetFragment reads from its result, and then finishes the host.
      private void returnManualLocation(FragmentActivity activity) {
         Intent intent = new Intent();
         intent.putExtra("EXTRA_MANUAL_LOCATION", InputLocationFragment.this.manualLocation);
         activity.setResult(-1, intent);
         activity.finish();
      }

      @Override
      public void onDebouncedClick(View view) {
         if (view == InputLocationFragment.this.binding.textCountry) {
            InputLocationFragment.this.launchCountrySelection();
         } else if (view == InputLocationFragment.this.binding.textUserCity) {
            InputLocationFragment.this.launchPlaceSearch();
         } else if (view == InputLocationFragment.this.binding.buttonNext) {
            // Inside SignUpInfoActivity the step advances without calling validateInput or setting
            // a result; getManualLocation exposes the current value to the host.
            if (InputLocationFragment.this.getActivity() instanceof SignUpInfoActivity) {
               ((SignUpInfoActivity) InputLocationFragment.this.getActivity()).onNextStep();
            } else if (InputLocationFragment.this.validateInput()) {
               InputLocationFragment.this.withActivity(this::returnManualLocation);
            }
         } else if (view == InputLocationFragment.this.binding.ivBackArrow) {
            InputLocationFragment.this.withActivity(ComponentActivity::onBackPressed);
         }

      }
   };
   private ActivityResultLauncher placeSearchLauncher;
   private ManualLocation manualLocation;

   /**
    * Builds the display name of the United States in the app's current language, so a Spanish
    * language code gives "Estados Unidos".
    */
   private String getDefaultCountryName() {
      return (new Locale("", "US")).getDisplayCountry(new Locale(LanguageUtil.getCurrentLanguageCode(TwineApplication.getInstance())));
   }

   /**
    * When enableNext is true, onViewCreated hides the back row; the flag controls nothing else.
    */
   public static InputLocationFragment newInstance(boolean enableNext) {
      InputLocationFragment fragment = new InputLocationFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("ARG_ENABLE_NEXT", enableNext);
      fragment.setArguments(bundle);
      return fragment;
   }

   private void launchCountrySelection() {
      this.withActivity(this::startCountrySelection);
   }

   private void launchPlaceSearch() {
      this.withActivity(this::startPlaceSearch);
   }

   /**
    * Called from onCreate because the Activity Result API requires registration before the
    * fragment is started and throws if done later.
    */
   private void registerResultLaunchers() {
      this.countryLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCountrySelected);
      this.placeSearchLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPlaceSelected);
   }

   /**
    * Disabled Next is drawn at half opacity and enabled Next at full opacity.
    */
   private void setNextEnabled(boolean enabled) {
      this.binding.buttonNext.setEnabled(enabled);
      float alpha;
      if (enabled) {
         alpha = 1.0F;
      } else {
         alpha = 0.5F;
      }

      this.binding.buttonNext.setAlpha(alpha);
   }

   /**
    * Null until a place is chosen, and reset to null whenever the country changes.
    */
   public ManualLocation getManualLocation() {
      return this.manualLocation;
   }

   /**
    * Only a RESULT_OK (-1) result with extras is applied. A cancelled picker leaves the country,
    * city and location unchanged.
    */
   private void onCountrySelected(ActivityResult result) {
      Intent data = result.getData();
      if (result.getResultCode() == -1 && data != null && data.getExtras() != null) {
         this.countryCode = data.getExtras().getString("KEY_COUNTRY_CODE", "1");
         this.binding.textCountry.setText(data.getExtras().getString("country_name", "United States"));
         // A new country invalidates the previously chosen city
         this.binding.textUserCity.setText("");
         this.manualLocation = null;
         this.setNextEnabled(false);
      }

   }

   /**
    * Builds the ManualLocation from the picked Place using the current countryCode. The location
    * text is "name, location", so a place named "Caracas" with location "Distrito Capital" gives
    * "Caracas, Distrito Capital".
    */
   private void onPlaceSelected(ActivityResult result) {
      Intent data = result.getData();
      if (result.getResultCode() == -1 && data != null) {
         Place place = (Place) data.getSerializableExtra("place");
         // A result without a "place" extra keeps the previous city and Next state.
         if (place != null) {
            this.binding.textUserCity.setText(place.getName());
            this.manualLocation = (new ManualLocation.Builder(this.countryCode)).setLocation(String.format(Locale.US, "%s, %s", place.getName(), place.getLocation())).setLongitude(place.getLongitude()).setLatitude(place.getLatitude()).setCity(place.getName()).build();
            this.setNextEnabled(true);
         }
      }

   }

   private void startCountrySelection(FragmentActivity activity) {
      Intent intent = new Intent(activity, CountrySelectionActivity.class);
      // Sends the currently shown country name and show_country_code=false to the picker.
      intent.putExtra("country_name", this.binding.textCountry.getText().toString());
      intent.putExtra("show_country_code", false);
      this.countryLauncher.launch(intent);
   }

   private void startPlaceSearch(FragmentActivity activity) {
      // The search is scoped by countryCode, which is why a country change clears the city.
      Intent intent = PlaceSearchActivity.createIntent(activity, this.countryCode);
      this.placeSearchLauncher.launch(intent);
   }

   /**
    * Checks the country text, then the city text, then that manualLocation exists and reports
    * hasLocation. The first failing check shows its own error dialog and returns false.
    */
   public boolean validateInput() {
      if (TextUtils.isEmpty(this.binding.textCountry.getText())) {
         TwineDialogHelper.showSimpleDialog(this.requireActivity(), this.getString(R.string.tw_error), this.getString(R.string.tw_input_location_country_error), null);
         return false;
      } else if (TextUtils.isEmpty(this.binding.textUserCity.getText())) {
         TwineDialogHelper.showSimpleDialog(this.requireActivity(), this.getString(R.string.tw_error), this.getString(R.string.tw_input_location_city_error), null);
         return false;
      } else {
         ManualLocation location = this.manualLocation;
         if (location != null && location.hasLocation()) {
            return true;
         } else {
            TwineDialogHelper.showSimpleDialog(this.requireActivity(), this.getString(R.string.tw_error), this.getString(R.string.tw_input_location_invalid), null);
            return false;
         }
      }
   }

   @Override
   public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = (FragmentInputLocationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_input_location, container, false);
      return this.binding.getRoot();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.registerResultLaunchers();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Sets the default name that matches the initial "US" countryCode.
      this.binding.textCountry.setText(this.getDefaultCountryName());
      this.binding.textCountry.setOnClickListener(this.clickListener);
      this.binding.textUserCity.setOnClickListener(this.clickListener);
      this.binding.buttonNext.setOnClickListener(this.clickListener);
      this.binding.ivBackArrow.setOnClickListener(this.clickListener);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         int visibility;
         // View.GONE (8) hides the back row when Next is enabled, and View.VISIBLE (0) shows it
         // otherwise. Without arguments the row keeps its layout visibility.
         if (arguments.getBoolean("ARG_ENABLE_NEXT")) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         this.binding.layoutBack.setVisibility(visibility);
      }

   }
}
