/*
 * Runs a multi-step sign-up screen: it takes the identity data from the launching intent, makes
 * sure onboarding options (genders, orientations, age range) are loaded, shows a sequence of
 * fragments, then builds and sends a registration request. The onboarding data is fetched at most
 * once and cached in AppManager, and initOnBoarding runs again after the fetch to set default
 * selections and pick the first fragment. Public getters, setters and select methods expose the
 * shared profile fields and selection arrays, and handleNextStep moves on from whichever fragment
 * is showing. Location comes in through EventBus or from the details fragment, and a successful
 * registration stores the session and starts it.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.KeyboardUtils;
import com.mingle.global.utils.LogUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.ServiceLocator;
import com.mingle.twine.data.SessionManager;
import com.mingle.twine.data.TwineApi;
import com.mingle.twine.fragments.DetailsFragment;
import com.mingle.twine.fragments.GenderFragment;
import com.mingle.twine.fragments.LookingForGenderFragment;
import com.mingle.twine.fragments.StartFragment;
import com.mingle.twine.fragments.WelcomeFragment;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.models.requests.TwineLocation;
import com.mingle.twine.services.ForegroundOnlyLocationService;
import com.mingle.twine.utils.AppManager;
import com.mingle.twine.utils.DeviceUtils;
import com.mingle.twine.utils.DialogUtils;
import com.mingle.twine.utils.SettingsUtils;
import com.mingle.twine.utils.UserPrefUtils;
import com.mingle.twine.utils.analytics.Analytics;
import com.mingle.twine.utils.rx.SimpleCompletableObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.d0;
import com.uber.autodispose.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import k.d.c0;
import k.d.h0;
import k.d.l0.f_2;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

public class SignUpInfoActivity extends BaseActivity {

    /**
     * Gender labels from the current OnBoarding; its indexes line up with genderSelections.
     */
    private ArrayList<String> genderOptions;

    /**
     * Orientation labels from the current OnBoarding; its indexes line up with
     * orientationSelections.
     */
    private ArrayList<String> orientationOptions;

    // 0 = email, 1 = SMS, 2 = Facebook, 3 = Google
    private int loginType = 0;

    private String fbId = "";

    private String fbToken = "";

    private String name = "";

    private String email = "";

    private String gender = "";

    private String phoneNumber = "";

    private String ggToken = "";

    /**
     * Unlike the other string fields it has no default and stays null unless a Google login
     * supplies it.
     */
    private String ggUserId;

    private String countryCode = "";

    /**
     * -1 means no age was supplied by the social login.
     */
    private int age = -1;

    /**
     * Analytics label derived once from loginType by loginTypeName.
     */
    private String loginTypeName2 = "";

    private StartFragment startFragment;

    private WelcomeFragment welcomeFragment;

    private DetailsFragment detailsFragment;

    /**
     * Last valid location received. It stays null until an event arrives or buildRegisterRequest
     * falls back to the details fragment's place.
     */
    private TwineLocation twineLocation;

    /**
     * Start from the values ServiceLocator has stored. applyOnBoarding may replace them with the
     * server's range.
     */
    private int minAge, maxAge;

    /**
     * Despite its name, this only guards the one-time sign-up-started analytics event in
     * showWelcomeFragment.
     */
    private boolean locationRequested = false;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    /**
     * Single-choice flags parallel to the option lists: after initOnBoarding, exactly one entry in
     * each array is true.
     */
    protected boolean[] genderSelections, orientationSelections;

    @Override
    protected void setupViews(Bundle savedState) {
        DataBindingUtil.setContentView(this, R.layout.activity_signup_info);

        // Fallback bounds used until the onboarding response provides a newer age range.
        minAge = ServiceLocator.getInstance().getMinAge(getApplicationContext());
        maxAge = ServiceLocator.getInstance().getMaxAge(getApplicationContext());

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Which extras are read depends on the login type. A missing key leaves the default,
            // so an email login (0) keeps all profile fields empty.
            loginType = extras.getInt("com.mingle.VenezuelaCupid.KEY_LOGIN_TYPE", 0);
            if (loginType == 2) {
                name = extras.getString("com.mingle.VenezuelaCupid.KEY_FB_USER_NAME", "");
                email = extras.getString("com.mingle.VenezuelaCupid.KEY_FB_USER_EMAIL", "");
                gender = extras.getString("com.mingle.VenezuelaCupid.KEY_FB_GENDER", "");
                age = extras.getInt("com.mingle.VenezuelaCupid.KEY_FB_USER_AGE", -1);
                fbToken = extras.getString("com.mingle.VenezuelaCupid.KEY_FB_TOKEN", "");
                fbId = extras.getString("com.mingle.VenezuelaCupid.KEY_FB_ID", "");
            } else if (loginType == 1) {
                phoneNumber = extras.getString("com.mingle.VenezuelaCupid.KEY_SMS_PHONE_NUMBER", "");
                extras.getString("com.mingle.VenezuelaCupid.KEY_SMS_CALLING_COUNTRY_NUMBER", "");
            } else if (loginType == 3) {
                name = extras.getString("com.mingle.VenezuelaCupid.KEY_GG_USER_NAME", "");
                email = extras.getString("com.mingle.VenezuelaCupid.KEY_GG_USER_EMAIL", "");
                gender = extras.getString("com.mingle.VenezuelaCupid.KEY_GG_GENDER", "");
                age = extras.getInt("com.mingle.VenezuelaCupid.KEY_GG_USER_AGE", -1);
                ggToken = extras.getString("com.mingle.VenezuelaCupid.KEY_GG_TOKEN");
                ggUserId = extras.getString("com.mingle.VenezuelaCupid.KEY_GG_ID");

            }
            // Computed only when extras exist. Without extras the label stays empty even though
            // loginType defaults to 0.
            loginTypeName2 = loginTypeName(loginType);
        }

        // Must run after the extras are read, because the default gender selection matches against
        // the gender taken from them.
        initOnBoarding();
    }

    private void initOnBoarding() {
        // When nothing is cached, the first branch fetches onboarding data, and applyOnBoarding
        // calls back into this method, which then takes the second branch.
        OnBoarding onBoarding = AppManager.getInstance().getOnBoarding();
        if (onBoarding == null) {
            Map<String, Object> params = new Base(getApplicationContext()).getParams();
            params.put("app_name", "venezuelacupid");
            params.put("support_login_email", Boolean.TRUE);

            ((d0) TwineApi.getInstance().getOnBoarding(params)
                    .i(this::onFetchStart)
                    .h(this::onFetchError)
                    .c(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                    .subscribe((f_2<OnBoarding>) this::applyOnBoarding, (f_2<Throwable>) e -> DialogUtils.showConfirm(this,
                            getString(R.string.tw_error),
                            getString(R.string.tw_confirm_retry),
                            v -> initOnBoarding(),
                            this::onCancelClicked));
        } else {
            // Both lists must hold at least one entry, because index 0 is selected whenever no
            // prefilled gender matches.
            genderOptions = onBoarding.getGenders();
            orientationOptions = onBoarding.getOrientations();
            genderSelections = new boolean[genderOptions.size()];
            // A prefilled gender only counts if it matches an option. With a single option, the
            // match is not checked and the flag stays as set here.
            hasInitialGender = !TextUtils.isEmpty(gender);
            if (hasInitialGender && genderOptions.size() > 1) {
                for (int i = 0; i < genderOptions.size(); i++) {
                    // The match ignores case, and the stored gender takes the option's own
                    // spelling: "male" against ["Male","Female"] marks index 0 and sets gender to
                    // "Male".
                    if (gender.equalsIgnoreCase(genderOptions.get(i))) {
                        genderSelections[i] = true;
                        gender = genderOptions.get(i);
                        break;
                    } else {
                        genderSelections[i] = false;
                    }
                }
                // No option matched, so the first option becomes the default and the prefilled
                // value is treated as absent.
                if (TextUtils.isEmpty(getSelectedGender())) {
                    hasInitialGender = false;
                    genderSelections[0] = true;
                    gender = genderOptions.get(0);
                }
            } else {
                Arrays.fill(genderSelections, false);
                genderSelections[0] = true;
                gender = genderOptions.get(0);
            }

            orientationSelections = new boolean[orientationOptions.size()];
            Arrays.fill(orientationSelections, false);
            orientationSelections[0] = true;
            // Updates arrive later through onEvent and fill twineLocation.
            startLocationUpdates();

            welcomeFragment = new WelcomeFragment();
            detailsFragment = DetailsFragment.newInstance(false);

            // A login that already provides a well-formed email skips the start fragment and goes
            // straight to the welcome step, without a back-stack entry.
            if (isEmailValid()) {
                showWelcomeFragment(false);
            } else {
                showStartFragment();
            }
        }
    }

    private void onFetchStart(k.d.k0.b d) throws Exception {
        showProgress(false);
    }

    private void onFetchError(OnBoarding onBoarding, Throwable e) throws Exception {
        hideProgress();
    }

    private void applyOnBoarding(OnBoarding onBoarding) {
        // Both parts must parse before either bound changes. "18,99" sets 18 and 99 and stores
        // them, while "18,abc" is logged and the previous bounds stay.
        if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {
            // Age range comes as "min,max"
            String[] ages = onBoarding.getAgeRange().split(",");
            if (ages.length == 2) {
                try {
                    int minAgeValue = Integer.parseInt(ages[0]);
                    int maxAgeValue = Integer.parseInt(ages[1]);
                    minAge = minAgeValue;
                    maxAge = maxAgeValue;
                    ServiceLocator.getInstance().setMinAge(getApplicationContext(), minAgeValue);
                    ServiceLocator.getInstance().setMaxAge(getApplicationContext(), maxAgeValue);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
        // Caching the response before calling initOnBoarding again makes that call take the branch
        // that sets up selections, so it does not fetch again.
        AppManager.getInstance().setOnBoarding(onBoarding);
        initOnBoarding();
    }

    private void onCancelClicked(View v) {
        finish();
    }

    private void onRetryClicked(View v) {
        submitRegistration();
    }

    /**
     * An HTTP error with a readable message is shown as a plain message. An HTTP error with an
     * empty message, and any non-HTTP failure, both offer a retry. An HTTP error without a
     * response or error body shows nothing.
     */
    private void handleRegisterError(Throwable e) {
        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            if (response != null && response.errorBody() != null) {
                ResponseBody errorBody = response.errorBody();
                String errorMessage = TwineApplication.getInstance().getErrorParser().getErrorMessage(errorBody);
                if (!TextUtils.isEmpty(errorMessage)) {
                    dismissDialogs();
                    DialogUtils.showMessage(this, errorMessage, null);
                } else {
                    showRetryDialog();
                }
            }
        } else {
            showRetryDialog();
        }
    }

    /**
     * Retry resubmits the whole registration, and cancel finishes the activity.
     */
    private void showRetryDialog() {
        DialogUtils.showConfirm(this,
                getString(R.string.tw_error),
                getString(R.string.tw_confirm_retry),
                this::onRetryClicked,
                this::onCancelClicked);
    }

    /**
     * The login type goes with the form so the API call can handle the chosen sign-up method.
     */
    private h0 requestRegistration(Register signupForm) throws Exception {
        return TwineApi.getInstance().register(signupForm, loginType);
    }

    /**
     * Hides the keyboard before the progress overlay appears, but only when a view has focus.
     */
    private void onRegisterStart(k.d.k0.b d) throws Exception {
        if (getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(this);
        }
        showProgress(false);
    }

    private void onRegisterSuccess(User user) {
        Analytics.trackSignUpCompleted(loginTypeName2);
        // The Google user id comes from the launch extras and is attached to the returned user
        // before it is saved.
        if (loginType == 3) {
            user.setGoogleId(ggUserId);
        }
        // The auth token is saved together with the device token before the session is set up.
        UserPrefUtils.saveLoginInfo(getApplicationContext(),
                ServiceLocator.getInstance().getDeviceToken(getApplicationContext()),
                user.getAuthToken());
        if (user.getSettings() != null && user.getSettings().isNewUser()) {
            Analytics.trackRegistration(
                    this,
                    user,
                    false,
                    "YOUR_DEV_KEY"
            );
        }
        user.setDeviceId(DeviceUtils.getDeviceId(this));
        SessionManager.getInstance().setCurrentUser(user);
        SessionManager.getInstance().saveUser(user);
        SessionManager.getInstance().cacheUser(user);
        ServiceLocator.getInstance().setLoggedIn(getApplicationContext(), true);
        ServiceLocator.getInstance().setAuthToken(getApplicationContext(), user.getAuthToken());

        // The sign-up cache is cleared only after the user has been stored.
        AppManager.getInstance().getSignUpCache().clear();
        onAccountCreated();
        // twineLocation is not null here because buildRegisterRequest fills it before the request
        // is sent.
        ServiceLocator.getInstance().setLatitude(getApplicationContext(), twineLocation.getLatitude());
        ServiceLocator.getInstance().setLongitude(getApplicationContext(), twineLocation.getLongitude());

        syncAccount();
        startSession();
    }

    private String loginTypeName(int type) {
        // SMS (1) and any unknown type map to an empty label. For example, 3 gives "google" and 1
        // gives "".
        return type == 3 ? "google" : type == 2 ? "facebook" : type == 0 ? "email" : "";
    }

    public String getInvalidAgeMessage() {
        // Locale.US keeps the formatted bounds in ASCII digits whatever the device language is,
        // for example 18 and 99 in the invalid-age text.
        return String.format(Locale.US, getString(R.string.tw_setting_invalid_user_age), minAge, maxAge);
    }

    private void showStartFragment() {
        if (startFragment == null) {
            startFragment = new StartFragment();
        }
        // The start screen is the first step, so it is never added to the back stack.
        replaceFragment(startFragment, false);
    }

    private void replaceFragment(Fragment fragment, boolean backStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        // A back-stack entry is added only on request, so back from a root step leaves the
        // activity.
        fragmentTransaction.replace(R.id.layoutContent, fragment);
        if (backStack) {
            fragmentTransaction.addToBackStack(SignUpInfoActivity.class.getName());
        }
        // This commit also goes through after the activity has saved its state, where a plain
        // commit would throw. In that case the change can be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private boolean isEmailValid() {
        return SettingsUtils.isValidEmail(email);
    }

    private void sendInvite(String referralCode) {
        // The invite is skipped when there is no code, no current user, or the code equals the
        // user's own id, compared as text ignoring case.
        if (!TextUtils.isEmpty(referralCode)) {
            User user = SessionManager.getInstance().getCurrentUser();
            if (user != null &&
                    !TextUtils.isEmpty(referralCode) &&
                    !String.valueOf(user.getId()).equalsIgnoreCase(referralCode)) {
                Map<String, Object> requestData = new Base(getApplicationContext()).getParams();
                requestData.put("invitee_id", referralCode);
                ((v) TwineApi.getInstance().sendInvite(user.getId(), requestData)
                        .g(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                        .a(new SimpleCompletableObserver() {
                            @Override
                            public void onComplete() {
                                // On completion the stored referral code is cleared so the same
                                // invite is not sent again. Failures keep the code.
                                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                                SignUpInfoActivity.this.dismissDialogs();
                                serviceLocator.setReferralCode(SignUpInfoActivity.this, null);
                            }
                });
            }
        }
    }

    /**
     * Runs at the start of the submitRegistration chain. Only the credentials that match loginType
     * are added to the form.
     */
    private Register buildRegisterRequest() {
        Register registerRequest = new Register(getApplicationContext());
        registerRequest.setName(name);
        registerRequest.setEmail(email);
        registerRequest.setAge(age);
        registerRequest.setCountryCode(countryCode);
        if (loginType == 2) {
            registerRequest.setFacebookToken(fbToken);
            registerRequest.setFacebookId(fbId);
        } else if (loginType == 1) {
            registerRequest.setPhoneNumber(phoneNumber);
        } else if (loginType == 3) {
            registerRequest.setGoogleToken(ggToken);
        }

        for (int i = 0; i < genderSelections.length; i++) {
            if (genderSelections[i]) {
                // The first selected gender is sent in lower case, so "Female" becomes "female".
                registerRequest.setGender(genderOptions.get(i).toLowerCase());
                break;
            }
        }

        for (int i = 0; i < orientationSelections.length; i++) {
            if (orientationSelections[i]) {
                // The orientation label comes from the cached onboarding list when that list
                // covers the index, and from the local copy otherwise.
                if (AppManager.getInstance().getOnBoarding() != null &&
                        AppManager.getInstance().getOnBoarding().getOrientations() != null &&
                        i < AppManager.getInstance().getOnBoarding().getOrientations().size()) {
                    registerRequest.setOrientation(AppManager.getInstance().getOnBoarding().getOrientations().get(i).toLowerCase());
                } else {
                    registerRequest.setOrientation(orientationOptions.get(i).toLowerCase());
                }
                break;
            }
        }

        // With no valid location from the location service, the request falls back to the place
        // entered in the details fragment. That place is also stored as the saved coordinates.
        if (twineLocation == null || !twineLocation.isValid()) {
            twineLocation = new TwineLocation(this, detailsFragment.getPlace());
            ServiceLocator.getInstance().setLatitude(getApplicationContext(), twineLocation.getLatitude());
            ServiceLocator.getInstance().setLongitude(getApplicationContext(), twineLocation.getLongitude());
        }

        registerRequest.setLatitude(twineLocation.getLatitude());
        registerRequest.setLongitude(twineLocation.getLongitude());
        registerRequest.setCity(twineLocation.getCity());
        registerRequest.setCountry(twineLocation.getCountry());
        registerRequest.setState(twineLocation.getState());
        registerRequest.setAddress(twineLocation.getAddress());
        registerRequest.setTimezone(twineLocation.getTimezone());
        return registerRequest;
    }

    public ArrayList<String> getGenderOptions() { return genderOptions; }

    public ArrayList<String> getOrientationOptions() { return orientationOptions; }

    public int getLoginType() { return loginType; }

    public int getMaxAge() { return maxAge; }

    public int getMinAge() { return minAge; }

    /**
     * Returns the label of the first flagged index, or "" if the arrays are not built yet or
     * nothing is flagged.
     */
    public String getSelectedGender() {
        if (genderSelections != null) {
            for (int i = 0; i < genderSelections.length; i++) {
                if (genderSelections[i]) { return genderOptions.get(i); }
            }
        }
        return "";
    }

    public boolean[] getGenderSelections() { return genderSelections; }

    public String getSelectedOrientation() {
        if (orientationSelections != null) {
            for (int i = 0; i < orientationSelections.length; i++) {
                if (orientationSelections[i]) { return orientationOptions.get(i); }
            }
        }
        return "";
    }

    public boolean[] getOrientationSelections() { return orientationSelections; }

    public int getAge() { return age; }

    public String getEmail() { return email; }

    public String getName() { return name; }

    public boolean hasInitialGenderSet() { return hasInitialGender; }

    @Override
    protected void loadUserSession() {
        User user = SessionManager.getInstance().getCurrentUser();
        // Runs only once a user is stored in the session. It starts the app managers, sends any
        // pending invite, and opens the main screen.
        if (user != null) {
            initUser(user);
            AppManager.getInstance().setUser(user);
            AppManager.getInstance().attachActivity(this);
            AppManager.getInstance().startServices(this);
            AppManager.getInstance().fetchAppConfig();
            AppManager.getInstance().fetchUserData();
            AppManager.getInstance().fetchFeatures(true);

            sendInvite(ServiceLocator.getInstance().getReferralCode(getApplicationContext()));
            ((TwineApplication) getApplication()).onUserLoggedIn();
            openMainScreen(true);
        }
    }

    public void setEmail(String email) { this.email = email; }

    public void setAge(int age) { this.age = age; }

    public void setName(String name) { this.name = name; }

    private boolean hasInitialGender = false;

    /**
     * Indexes at or past the array length are ignored, so the previous choice stays. Otherwise
     * exactly one flag is left true.
     */
    public void selectGender(int index) {
        if (genderSelections != null && genderSelections.length > index) {
            Arrays.fill(genderSelections, false);
            genderSelections[index] = true;
        }
    }

    public void selectOrientation(int index) {
        if (orientationSelections != null && orientationSelections.length > index) {
            Arrays.fill(orientationSelections, false);
            orientationSelections[index] = true;
        }
    }

    @Override
    public boolean navigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Copies the visible gender or orientation fragment's selections back before the back
        // stack pops, so those choices are kept. The fragment's array must be at least as long as
        // the activity's.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        if (f != null) {
            if (f instanceof GenderFragment) {
                GenderFragment genderFragment = (GenderFragment) f;
                boolean[] selection = genderFragment.getSelections();
                System.arraycopy(selection, 0, genderSelections, 0, genderSelections.length);
            } else if (f instanceof LookingForGenderFragment) {
                LookingForGenderFragment orientationFragment = (LookingForGenderFragment) f;
                boolean[] selection = orientationFragment.getSelections();
                System.arraycopy(selection, 0, orientationSelections, 0, orientationSelections.length);
            }
        }
        super.onBackPressed();
    }

    public void handleNextStep() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        // From the welcome step: with a valid location the form is sent right away, otherwise the
        // details step is pushed to collect a place. The details step submits only after its input
        // is valid, and other fragments do nothing.
        if (fragment == welcomeFragment) {
            if (twineLocation != null && twineLocation.isValid()) {
                submitRegistration();
            } else {
                // Slide transitions exist only from API 21, so older devices show the details
                // fragment without this enter animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Slide slide = new Slide(f.g.o.d.b(
                            Gravity.END, getResources().getConfiguration().getLayoutDirection()));
                    detailsFragment.setEnterTransition(slide);
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.layoutContent, detailsFragment)
                        .addToBackStack(SignUpInfoActivity.class.getName())
                        .commitAllowingStateLoss();
                if (getCurrentFocus() != null) {
                    KeyboardUtils.hideKeyboard(this);
                }
            }
        } else if (fragment == detailsFragment) {
            if (detailsFragment.validateInput()) {
                submitRegistration();
            }
        }
    }

    public void showWelcomeFragment(boolean withBackStack) {
        if (welcomeFragment != null) {
            replaceFragment(welcomeFragment, withBackStack);
        }
        // Tracks sign-up started once per activity instance, however many times the welcome step
        // is shown again.
        if (!locationRequested) {
            locationRequested = true;
            Analytics.trackSignUpStarted(loginTypeName2);
        }
    }

    public void submitRegistration() {
        ((d0) c0.o(this::buildRegisterRequest)
                .w(k.d.q0.a.a())
                .m(this::requestRegistration)
                .i(this::onRegisterStart)
                .g(this::hideProgress)
                .c(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                                this,
                        Lifecycle.Event.ON_DESTROY))))
                .subscribe(
                        (f_2<User>) this::onRegisterSuccess,
                        (f_2<Throwable>) this::handleRegisterError);
    }

    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3001 with RESULT_OK restarts location updates. Every other result is passed
        // to the base class.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            startLocationUpdates();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3003) {
            // Only the first grant result is checked. A denial leaves location unset, so the
            // details step supplies the place later.
            if (grantResults.length > 0) {
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        // If the service still reports no location permission after a grant, it
                        // asks again. Otherwise location updates start.
                        if (!ForegroundOnlyLocationService.hasLocationPermission(getApplicationContext())) {
                            requestLocationPermission();
                        } else {
                            startLocationUpdates();
                        }
                        break;
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestLocationPermission() {
        ForegroundOnlyLocationService.requestLocationPermission(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwineLocation location) {
        // Invalid locations are ignored, so a later bad reading never replaces an earlier valid
        // one.
        if (location.isValid()) {
            this.twineLocation = location;
        }
    }
}
