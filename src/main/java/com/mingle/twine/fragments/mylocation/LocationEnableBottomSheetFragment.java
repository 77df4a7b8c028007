/*
 * Full-screen, non-cancelable sheet that asks the user to turn on device location or enter one
 * manually. The manual path launches InputLocationActivity, and a returned ManualLocation is sent
 * to the server through AppRepository. On success the country code and location text go to
 * UserSharedPrefs, events are posted on EventBus and the sheet dismisses. Arguments choose which
 * buttons show and whether this is a refresh request, which adds a close button and makes back
 * dismiss instead of finishing the host activity.
 */
package com.mingle.twine.fragments.mylocation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.mylocation.InputLocationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentLocationEnableDialogBinding;
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment;
import com.mingle.twine.models.ManualLocation;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.FeedUserFilterChanged;
import com.mingle.twine.models.eventbus.FetchingLocationEvent;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LocationEnableBottomSheetFragment extends BaseBottomSheetAllowStateLossDialogFragment implements View.OnClickListener {
   private FragmentLocationEnableDialogBinding binding;
   private Disposable locationDisposable;
   /**
    * Registered in the constructor so it exists before the fragment starts, as the Activity Result
    * API requires.
    */
   private final ActivityResultLauncher manualLocationLauncher;
   private boolean refreshRequested = false;
   private User user;

   public LocationEnableBottomSheetFragment() {
      this.manualLocationLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onManualLocationResult);
   }

   /**
    * Posts FetchingLocationEvent(true) before the request starts; the matching false event comes
    * from storeLocationAndNotify on success or from the error handler. A cancelled result or a missing location posts
    * nothing.
    */
   private void onManualLocationResult(ActivityResult result) {
      Intent data = result.getData();
      if (result.getResultCode() == -1 && data != null) {
         ManualLocation location = (ManualLocation) data.getParcelableExtra("EXTRA_MANUAL_LOCATION");
         if (location != null) {
            EventBus.getDefault().post(new FetchingLocationEvent(true));
            this.saveLocationToServer(location);
         }
      }

   }

   /**
    * keyCode 4 is KeyEvent.KEYCODE_BACK. Returning true consumes every key event the dialog
    * receives, not only back.
    */
   private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Back key: leave the host screen unless the sheet was opened only to refresh the location
      if (keyCode == 4) {
         if (this.getActivity() != null && !this.refreshRequested) {
            this.getActivity().finish();
         } else {
            this.dismiss();
         }
      }

      return true;
   }

   /**
    * disableSetting and disableManual hide the matching buttons, and requestRefresh shows the
    * close button and changes back-key handling.
    */
   public static LocationEnableBottomSheetFragment newInstance(boolean disableSetting, boolean disableManual, boolean requestRefresh) {
      LocationEnableBottomSheetFragment fragment = new LocationEnableBottomSheetFragment();
      Bundle bundle = new Bundle();
      bundle.putBoolean("ARG_DISABLE_SETTING", disableSetting);
      bundle.putBoolean("ARG_DISABLE_MANUAL", disableManual);
      bundle.putBoolean("ARG_REQUEST_REFRESH", requestRefresh);
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Does nothing without a current user. The request is bound to ON_DESTROY through AutoDispose,
    * and errors are logged with Timber, so a failed update leaves the sheet open and posts
    * FetchingLocationEvent(false).
    */
   private void saveLocationToServer(ManualLocation location) {
      if (this.user != null) {
         Disposable disposable = this.locationDisposable;
         // Skip while an earlier update is still running
         if (disposable == null || disposable.isDisposed()) {
            this.locationDisposable = AppRepository.getInstance()
                  .updateLocation(this.user.getId(), new TwineLocation(this.getContext(), location))
                  .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(() -> this.storeLocationAndNotify(location), throwable -> {
                     Timber.d(throwable);
                     EventBus.getDefault().post(new FetchingLocationEvent(false));
                  });
         }
      }
   }

   /**
    * Runs only after a successful update. The prefs are written with the application context, then
    * FetchingLocationEvent(false, location) and FeedUserFilterChanged are posted before the sheet
    * dismisses.
    */
   private void storeLocationAndNotify(ManualLocation location) {
      UserSharedPrefs.getInstance().setCountryCode(TwineApplication.getInstance().getApplicationContext(), location.getCountryCode());
      UserSharedPrefs.getInstance().setLocationName(TwineApplication.getInstance().getApplicationContext(), location.getLocation());
      EventBus.getDefault().post(new FetchingLocationEvent(false, location.getLocation()));
      EventBus.getDefault().post(new FeedUserFilterChanged());
      this.dismiss();
   }

   @Override
   public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = FragmentLocationEnableDialogBinding.inflate(inflater, container, false);
      // Default text, replaced below when an "ARG_DESC" string is present.
      this.binding.tvLocationDesc.setText(this.getString(R.string.tw_enable_location_content));
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         String description = arguments.getString("ARG_DESC");
         if (description != null) {
            this.binding.tvLocationDesc.setText(description);
         }

         if (arguments.getBoolean("ARG_DISABLE_SETTING")) {
            this.binding.btnEnableLocation.setVisibility(8);
         }

         if (arguments.getBoolean("ARG_DISABLE_MANUAL")) {
            this.binding.btnManualLocation.setVisibility(8);
         }

         if (arguments.getBoolean("ARG_REQUEST_REFRESH")) {
            this.refreshRequested = true;
            // View.VISIBLE (0) shows the close button; the buttons hidden above use View.GONE (8).
            this.binding.btnLocationDialogClose.setVisibility(0);
         }
      }

      this.binding.btnEnableLocation.setOnClickListener(this);
      this.binding.btnManualLocation.setOnClickListener(this);
      this.binding.btnLocationDialogClose.setOnClickListener(this);
      return this.binding.getRoot();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Read once at attach; saveLocationToServer uses this snapshot.
      this.user = UserDataManager.INSTANCE.getCurrentUser();
   }

   @Override
   public void onClick(View view) {
      FragmentLocationEnableDialogBinding binding = this.binding;
      if (view == binding.btnEnableLocation) {
         // Opens the settings dialog only while location is off. If it is already on, the tap does
         // nothing.
         if (this.getContext() != null && !ForegroundOnlyLocationService.isLocationEnabled(this.getContext())) {
            ForegroundOnlyLocationService.openRequestLocationDialog(this.requireActivity());
         }
      } else if (view == binding.btnManualLocation) {
         this.manualLocationLauncher.launch(new Intent(this.getContext(), InputLocationActivity.class));
      } else if (view == binding.btnLocationDialogClose) {
         this.dismiss();
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      if (this.getActivity() != null) {
         Dialog dialog = new Dialog(this.getActivity());
         if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setDimAmount(0.4F);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this::onDialogKey);
         }

         return dialog;
      } else {
         return new Dialog(TwineApplication.getInstance());
      }
   }

   @Override
   public void onDetach() {
      // Disposes any running update on detach, in addition to the ON_DESTROY binding made in
      // saveLocationToServer.
      Disposable disposable = this.locationDisposable;
      if (disposable != null) {
         disposable.dispose();
      }

      super.onDetach();
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         if (dialog.getWindow() != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            dialog.getWindow().setLayout(-1, -1);
         }

      }
   }
}
