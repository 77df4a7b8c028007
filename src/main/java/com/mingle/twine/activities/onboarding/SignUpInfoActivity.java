/*
 * Runs the sign-up flow that follows a login choice. It reads the login type and any phone or
 * Google details from the launching intent. It then makes sure onboarding options (genders,
 * looking-for, age range) are cached, and shows either the signup info step or the name/age step,
 * followed by a location step when no valid location has arrived. The step fragments read and
 * change the form through this activity's getters, selectors and setters, and call onNextStep to
 * advance. submitSignup turns the current fields into a Register request, sends it, empties the
 * Room tables, then stores the user and session and navigates on. Location comes from EventBus
 * events, or else from the manual entry in the location fragment.
 */
package com.mingle.twine.activities.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.mylocation.InputLocationFragment;
import com.mingle.twine.fragments.onboarding.NameAgeSelectionFragment;
import com.mingle.twine.fragments.onboarding.SignupInfoFragment;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.rx.BaseCompletableObserver;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Builds on BaseLogOnActivity, whose progress dialog, location binding, login completion and
 * main-screen navigation hooks are used or overridden here.
 */
public class SignUpInfoActivity extends BaseLogOnActivity {

  /**
   * Created in init. onNextStep compares the fragment currently in layoutContent against these
   * references by identity to decide what happens next.
   */
  private SignupInfoFragment signupInfoFragment;
  private NameAgeSelectionFragment nameAgeFragment;
  private InputLocationFragment locationFragment;

  /**
   * Holds the last valid location received by onEvent. buildRegisterRequest replaces it with the
   * manual location when it is null or invalid.
   */
  private TwineLocation location;

  private ArrayList genderOptions;
  private ArrayList lookingForOptions;
  /**
   * Parallel to the option lists, so index i marks genderOptions.get(i) or
   * lookingForOptions.get(i). init and the select methods leave exactly one entry true.
   */
  protected boolean[] genderSelected;
  protected boolean[] lookingForSelected;
  /**
   * True only when a non-empty intent gender matched one of several options.
   */
  private boolean genderPreselected;

  /**
   * Read from the intent, default 0. Type 1 brings a phone number and type 2 brings Google data.
   */
  private int loginType = 0;
  private String ggUserName = "";
  private String ggUserEmail = "";
  private String ggGender = "";
  private String phoneNumber = "";
  private String ggToken = "";
  private String ggId;
  private String password = "";
  /**
   * -1 means no age was supplied, matching the intent default.
   */
  private int ggUserAge = -1;
  /**
   * Start from prefs and are overwritten when onboarding supplies an age range.
   */
  private int minAge;
  private int maxAge;
  private String loginMethod = "";
  /**
   * Makes sure registration step 1 is logged only once per activity instance.
   */
  private boolean stepTracked = false;

  private boolean isEmailValid() {
    return TwineUtils.isValidEmail(ggUserEmail);
  }

  /**
   * Called inside Single.fromCallable, so an exception here reaches onRegisterError. It copies the
   * form fields, adds the credential that matches loginType, then the first selected gender and
   * looking-for, and the location.
   */
  private Register buildRegisterRequest() {
    Register request = new Register(getApplicationContext());
    request.setName(ggUserName);
    request.setEmail(ggUserEmail);
    request.setAge(ggUserAge);
    request.setPassword(password);

    if (loginType == 1) {
      request.setPhoneNumber(phoneNumber);
    } else if (loginType == 2) {
      request.setGoogleToken(ggToken);
    }

    // Only the first true entry is used, lowercased, so 'Male' is sent as 'male'.
    for (int i = 0; i < genderSelected.length; i++) {
      if (genderSelected[i]) {
        request.setGender(((String) genderOptions.get(i)).toLowerCase());
        break;
      }
    }

    for (int i = 0; i < lookingForSelected.length; i++) {
      if (lookingForSelected[i]) {
        // Prefers the same index in the session onboarding list, bounds-checked. lookingForOptions
        // came from that onboarding in init, so both usually match, and the fallback covers a
        // missing or shorter session list.
        if (TwineSessionManager.getInstance().getOnBoarding() != null && TwineSessionManager.getInstance().getOnBoarding().getLookingFor() != null && i < TwineSessionManager.getInstance().getOnBoarding()
                .getLookingFor().size()) {
          request.setLookingFor(((String) TwineSessionManager.getInstance().getOnBoarding().getLookingFor().get(i)).toLowerCase());
        } else {
          request.setLookingFor(((String) lookingForOptions.get(i)).toLowerCase());
        }
        break;
      }
    }

    // Falls back to the location typed into the location fragment and saves its coordinates. The
    // field is replaced as well, so onRegisterSuccess later reads the same non-null value.
    if (location == null || !location.isValid()) {
      location = new TwineLocation(this, locationFragment.getManualLocation());
      UserSharedPrefs.getInstance().setLatitude(getApplicationContext(), location.getLatitude());
      UserSharedPrefs.getInstance().setLongitude(getApplicationContext(), location.getLongitude());
    }
    request.setLatitude(location.getLatitude());
    request.setLongitude(location.getLongitude());
    request.setCity(location.getCity());
    request.setState(location.getState());
    request.setCountryCode(location.getCountryCode());
    request.setLocation(location.getLocation());
    // A time zone failure is only logged, and the request is sent without one.
    try {
      request.setTimeZone(TimeZone.getDefault().getID());
    } catch (Exception e) {
      Timber.d(e);
    }
    return request;
  }

  /**
   * The signature matches doOnSubscribe; the Disposable is not needed.
   */
  private void showLoadingState(Disposable disposable) {
    showProgressDialog(false);
  }

  /**
   * Parses ageRange as 'min,max', so '18,70' gives minAge 18 and maxAge 70, and saves both to
   * prefs. Any other number of parts, or non-numeric text, keeps the previous limits. It then
   * caches the onboarding and reruns init, which now takes the cached branch.
   */
  private void onBoardingLoaded(OnBoarding onBoarding) {
    if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {
      String[] ages = onBoarding.getAgeRange().split(",");
      if (ages.length == 2) {
        try {
          int minimumAge = Integer.parseInt(ages[0]);
          int maximumAge = Integer.parseInt(ages[1]);
          minAge = minimumAge;
          maxAge = maximumAge;
          UserSharedPrefs.getInstance().setMinAge(getApplicationContext(), minimumAge);
          UserSharedPrefs.getInstance().setMaxAge(getApplicationContext(), maximumAge);
        } catch (Exception e) {
          Log.debugStackTrace(e);
        }
      }
    }
    TwineSessionManager.getInstance().setOnBoarding(onBoarding);
    init();
  }

  /**
   * doOnEvent fires on both success and error, so the dialog is hidden either way.
   */
  private void onBoardingRequestDone(OnBoarding onboarding, Throwable throwable) {
    hideProgressDialog();
  }

  private void showErrorDialog(Throwable throwable) {
    TwineUtils.handleHttpError(this, throwable);
  }

  private SingleSource<User> submitRegister(Register request) {
    return AppRepository.getInstance().register(request, loginType);
  }

  /**
   * Runs in the register chain before onRegisterSuccess, so local tables are emptied before the
   * new user is saved.
   */
  private static User clearRoomCache(User user) {
    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).clearAllTables();
    return user;
  }

  private void onRegisterStart(Disposable disposable) {
    if (getCurrentFocus() != null) {
      KeyboardUtil.hideKeyboard(this);
    }
    showProgressDialog(false);
  }

  /**
   * The user and auth token are stored and the session lists cleared before initUserSession. The
   * base class's onLoginSuccess and finishLogin run last.
   */
  private void onRegisterSuccess(User user) {
    TrackingUtil.logRegistrationSuccess(loginMethod);
    if (loginType == 2) {
      user.setGoogleUserId(ggId);
    }
    TwineFileUtil.saveDeviceInfo(getApplicationContext(), UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()), user.getAuthToken());
    if (user.isPowerAccountActive()) {
      TrackingUtil.logUserProfile(this, user);
    }
    user.setLanguagePreference(LanguageUtil.getCurrentLanguageCode(this));
    UserDataManager.INSTANCE.setUser(user);
    UserDataManager.INSTANCE.saveUser(user);
    UserSharedPrefs.getInstance().setAuthToken(getApplicationContext(), user.getAuthToken());
    TwineSessionManager.getInstance().clearAllLists();
    initUserSession();
    UserSharedPrefs.getInstance().setLatitude(getApplicationContext(), location.getLatitude());
    UserSharedPrefs.getInstance().setLongitude(getApplicationContext(), location.getLongitude());
    onLoginSuccess();
    finishLogin();
  }

  /**
   * Shows the server message when one can be extracted. Otherwise it offers retry, which rebuilds
   * and resends the whole request, or cancel, which finishes the activity.
   */
  private void onRegisterError(Throwable throwable) {
    String message = TwineApplication.getInstance().getRetrofitHelper().getErrorMessage(throwable);
    if (!TextUtils.isEmpty(message)) {
      TwineDialogHelper.showMessageDialog(this, message, null);
    } else {
      showRetryDialog();
    }
  }

  private void retryRegister(View view) {
    submitSignup();
  }

  private void closeOnCancel(View view) {
    finish();
  }

  private void showRetryDialog() {
    TwineDialogHelper.showConfirmDialog(this, getString(R.string.tw_error), getString(R.string.tw_confirm_retry), view -> retryRegister
                    (view), view -> closeOnCancel(view));
  }

  private void showSignupInfoFragment() {
    if (signupInfoFragment == null) {
      signupInfoFragment = new SignupInfoFragment();
    }
    replaceFragment(signupInfoFragment, false);
  }

  /**
   * commitAllowingStateLoss lets the swap run even after state is saved, for example when the
   * onboarding response arrives while the activity is in the background. The change may then be
   * lost on restore.
   */
  private void replaceFragment(Fragment fragment, boolean addToBackStack) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
    transaction.replace(R.id.layoutContent, fragment);
    if (addToBackStack) {
      transaction.addToBackStack(SignUpInfoActivity.class.getName());
    }
    transaction.commitAllowingStateLoss();
  }

  /**
   * Works in two phases. Without cached onboarding it requests it, adding the app name and
   * email-login flag to the base params, and returns; onBoardingLoaded calls back here once the
   * data arrives.
   */
  private void init() {
    OnBoarding onBoarding = TwineSessionManager.getInstance().getOnBoarding();
    if (onBoarding == null) {
      Map<String, Object> map = new Base(getApplicationContext()).getParams();
      map.put("app_name", "venezuelacupid");
      map.put("support_login_email", true);
      ((Single<OnBoarding>) AppRepository.getInstance().submitMap(map)).doOnSubscribe(this::showLoadingState).doOnEvent(this::onBoardingRequestDone).as(AutoDispose
                      .autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(this::onBoardingLoaded, this::showErrorDialog);
      return;
    }
    genderOptions = onBoarding.getGenders();
    lookingForOptions = onBoarding.getLookingFor();
    genderSelected = new boolean[genderOptions.size()];
    // The intent gender is honoured only when there is more than one option. Matching ignores case
    // and keeps the option's own spelling, so 'female' matching 'Female' stores 'Female'.
    genderPreselected = !TextUtils.isEmpty(ggGender);
    if (genderPreselected && genderOptions.size() > 1) {
      for (int i = 0; i < genderOptions.size(); i++) {
        if (ggGender.equalsIgnoreCase((String) genderOptions.get(i))) {
          genderSelected[i] = true;
          ggGender = (String) genderOptions.get(i);
          break;
        } else {
          genderSelected[i] = false;
        }
      }
      // When nothing matched, fall back to the first option and treat it as not preselected.
      if (TextUtils.isEmpty(getSelectedGender())) {
        genderPreselected = false;
        genderSelected[0] = true;
        ggGender = (String) genderOptions.get(0);
      }
    } else {
      Arrays.fill(genderSelected, false);
      genderSelected[0] = true;
      ggGender = (String) genderOptions.get(0);
    }
    // Looking-for always starts on the first option.
    lookingForSelected = new boolean[lookingForOptions.size()];
    Arrays.fill(lookingForSelected, false);
    lookingForSelected[0] = true;

    startLocationUpdates();

    nameAgeFragment = new NameAgeSelectionFragment();
    locationFragment = InputLocationFragment.newInstance(false);
    // A valid email, such as one from Google, skips the signup info step and shows name/age as the
    // root with no back stack entry.
    if (isEmailValid()) {
      showNameAgeStep(false);
    } else {
      showSignupInfoFragment();
    }
  }

  /**
   * Type 1 and unknown types give an empty method name for tracking.
   */
  private String loginMethodName(int loginType) {
    switch (loginType) {
      case 2:
        return "google";
      case 0:
        return "email";
      default:
        return "";
    }
  }

  /**
   * Fills both limits into the localized template with US digits, so min 18 and max 70 appear as
   * 18 and 70.
   */
  public String getInvalidAgeMessage() {
    return String.format(Locale.US, getString(R.string.tw_setting_invalid_user_age), minAge, maxAge);
  }

  public ArrayList getGenderOptions() {
    return genderOptions;
  }

  public ArrayList getLookingForOptions() {
    return lookingForOptions;
  }

  public int getLoginType() {
    return loginType;
  }

  public int getMaxAge() {
    return maxAge;
  }

  public int getMinAge() {
    return minAge;
  }

  /**
   * Returns the option at the first true index, or an empty string before init has built the
   * array.
   */
  public String getSelectedGender() {
    if (genderSelected != null) {
      for (int i = 0; i < genderSelected.length; i++) {
        if (genderSelected[i]) { return (String) genderOptions.get(i); }
      }
    }
    return "";
  }

  public String getSelectedLookingFor() {
    if (lookingForSelected != null) {
      for (int i = 0; i < lookingForSelected.length; i++) {
        if (lookingForSelected[i]) { return (String) lookingForOptions.get(i); }
      }
    }
    return "";
  }


  @Override
  protected boolean shouldBindLocation() {
    return true;
  }

  public int getGgUserAge() {
    return ggUserAge;
  }

  public String getGgUserEmail() {
    return ggUserEmail;
  }

  public String getGgUserName() {
    return ggUserName;
  }

  public boolean isGenderPreselected() {
    return genderPreselected;
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * Skips an empty id, a missing user, and a user naming itself (ids compared as text, ignoring
   * case). The stored invitee id is cleared only after the server call completes.
   */
  private void submitInvitee(String inviteeId) {
    if (TextUtils.isEmpty(inviteeId)) {
      return;
    }
    User user = UserDataManager.INSTANCE.getUser();
    if (user == null || TextUtils.isEmpty(inviteeId) || (String.valueOf(user.getId())).equalsIgnoreCase(inviteeId)) {
      return;
    }

    Map<String, Object> params = new Base(getApplicationContext()).getParams();
    params.put("invitee_id", inviteeId);
    AppRepository.getInstance().updateInvitee(user.getId(), params).as(AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from(SignUpInfoActivity.this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(new BaseCompletableObserver() {
              @Override
              public void onComplete() {
                UserSharedPrefs.getInstance().setBranchIoInviteeId(SignUpInfoActivity.this, null);
              }
            });
  }

  /**
   * Called by the base login flow. It does nothing without a stored user; otherwise it marks the
   * session initialized and active before opening the main screen.
   */
  @Override
  protected void navigateAfterLogin() {
    User user = UserDataManager.INSTANCE.getUser();
    if (user != null) {
      registerInboxUser(user);
      UserDataManager.INSTANCE.setUser(user);
      TwineSessionManager.getInstance().setInitialized(true);



      TwineSessionManager.getInstance().setSessionActive(true);

      submitInvitee(UserSharedPrefs.getInstance().getBranchIoInviteeId(getApplicationContext()));
      ((TwineApplication) getApplication()).onUserLoggedIn();
      openMainScreen();
    }
  }

  /**
   * Swaps in the fragment only if init has created it. Tracking fires on the first call only.
   */
  public void showNameAgeStep(boolean addToBackStack) {
    if (nameAgeFragment != null) {
      replaceFragment(nameAgeFragment, addToBackStack);
    }
    if (!stepTracked) {
      stepTracked = true;
      TrackingUtil.logRegistrationStep1(loginMethod);
    }
  }


  /**
   * The request is built at subscription time, so it reflects the latest field values. The dialog
   * appears on subscribe, doFinally hides it after success, error or dispose, and AutoDispose
   * cancels the chain at ON_DESTROY.
   */
  public void submitSignup() {
    Single.fromCallable((Callable<Register>) this::buildRegisterRequest)
            .observeOn(Schedulers.computation()).flatMap(this::submitRegister)
            .map(SignUpInfoActivity::clearRoomCache)
            .doOnSubscribe(this::onRegisterStart).doFinally(this::hideProgressDialog)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(this::onRegisterSuccess, this::onRegisterError);
  }

  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Calls before init, or with a position at or beyond the array length, are ignored. Otherwise
   * exactly one option is marked, which buildRegisterRequest relies on.
   */
  public void selectGender(int position) {
    if (genderSelected == null || genderSelected.length <= position) {
      return;
    }

    Arrays.fill(genderSelected, false);
    genderSelected[position] = true;
  }

  public void selectLookingFor(int position) {
    if (lookingForSelected == null || lookingForSelected.length <= position) {
      return;
    }

    Arrays.fill(lookingForSelected, false);
    lookingForSelected[position] = true;
  }

  public void setGgUserAge(int ggUserAge) {
    this.ggUserAge = ggUserAge;
  }

  public void setGgUserEmail(String ggUserEmail) {
    this.ggUserEmail = ggUserEmail;
  }

  public void setGgUserName(String ggUserName) {
    this.ggUserName = ggUserName;
  }

  /**
   * Extras are read before init so that the email check and gender preselection can see them.
   * Without extras, loginMethod stays empty.
   */
  @Override
  protected void initContent(Bundle savedInstanceState) {
    DataBindingUtil.setContentView(this, R.layout.activity_signup_info);
    minAge = UserSharedPrefs.getInstance().getMinAge(getApplicationContext());
    maxAge = UserSharedPrefs.getInstance().getMaxAge(getApplicationContext());

    if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      this.loginType = bundle.getInt("com.mingle.VenezuelaCupid.KEY_LOGIN_TYPE", 0);
      if (loginType == 1) {
        phoneNumber = bundle.getString("com.mingle.VenezuelaCupid.KEY_SMS_PHONE_NUMBER", "");
      } else if (loginType == 2) { // if Google login
        this.ggUserName = bundle.getString("com.mingle.VenezuelaCupid.KEY_GG_USER_NAME", "");
        this.ggUserEmail = bundle.getString("com.mingle.VenezuelaCupid.KEY_GG_USER_EMAIL", "");
        this.ggGender = bundle.getString("com.mingle.VenezuelaCupid.KEY_GG_GENDER", "");
        this.ggUserAge = bundle.getInt("com.mingle.VenezuelaCupid.KEY_GG_USER_AGE", -1);
        this.ggToken = bundle.getString("com.mingle.VenezuelaCupid.KEY_GG_TOKEN");
        this.ggId = bundle.getString("com.mingle.VenezuelaCupid.KEY_GG_ID");
      }

      loginMethod = loginMethodName(loginType);
    }
    init();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On request 3001 with RESULT_OK, location updates restart. Every other result goes to the
    // base class.
    if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
      startLocationUpdates();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TwineLocation twineLocation) {
    // Invalid locations are ignored, so an earlier valid fix is kept.
    if (twineLocation.isValid()) {
      this.location = twineLocation;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // For request 2, any denied permission stops here. When all are granted, it either asks the
    // user to enable location services or starts updates.
    if (requestCode == 2) {
      for (int result : grantResults) {
        if (result == PackageManager.PERMISSION_DENIED) {
          return;
        }
      }

      if (!ForegroundOnlyLocationService.isLocationEnabled(getApplicationContext())) {
        showLocationSheet();
      } else {
        startLocationUpdates();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void showLocationSheet() {
    super.showLocationSheet();
  }


  /**
   * From name/age, it submits at once if a valid location has already arrived. Otherwise it slides
   * in the location fragment from the end edge (right in left-to-right layouts, left in
   * right-to-left) and adds it to the back stack. From the location step, it submits only when the
   * input validates. Any other fragment does nothing.
   */
  public void onNextStep() {
    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    if (currentFragment == nameAgeFragment) {
      if (location != null && location.isValid()) {
        submitSignup();
      } else {
        int gravity = GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection());
        Transition transition = new Slide(gravity);
        locationFragment.setEnterTransition(transition);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, locationFragment)
                .addToBackStack(SignUpInfoActivity.class.getName()).commitAllowingStateLoss();
        if (getCurrentFocus() != null) {
          KeyboardUtil.hideKeyboard(this);
        }
      }
    } else if (currentFragment == locationFragment && locationFragment.validateInput()) {
      submitSignup();
    }
  }
}
