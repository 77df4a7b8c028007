/*
 * Runs the sign-up entry screen, which offers email login, email sign-up, Google sign-in and a
 * language picker. On start it requests onboarding settings from the server, then hides the login
 * buttons the response does not allow, stores the age range, fades the content in and keeps the
 * settings in the session manager. A Google sign-in result feeds its ID token and email to the
 * server. A known user is wiped from the local database and handed to the base class as logged in.
 * An unknown account goes on to the sign-up form with the Google profile.
 */
package com.mingle.twine.activities.onboarding;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.settings.LanguageSettingActivity;
import com.mingle.twine.activities.settings.PrivacyPolicyActivity;
import com.mingle.twine.activities.settings.TermConditionsActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivitySignUpBinding;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class SignUpActivity extends BaseLogOnActivity implements View.OnClickListener {

    /**
     * Set in initContent after the resource check passes; every view access below depends on it.
     */
    private ActivitySignUpBinding binding;

    /**
     * Built in initContent with an ID-token request for the web client ID; startGoogleSignIn and
     * the sign-out path both use it.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Kept from the last successful sign-in result so the server request and the
     * account_is_not_found path can both read the same token, email and profile.
     */
    private GoogleSignInAccount googleAccount;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires; each Google sign-in result returns to onGoogleSignInResult.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onGoogleSignInResult(result));

    /**
     * Turns the two '%' placeholders in the terms string into bold, white, underlined links to the
     * privacy policy (first) and the terms screen (second). The resource must contain at least two
     * '%' characters, or privacyStart ends at -1 and setSpan fails.
     */
    private void styleTermsAndPrivacyText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.tw_sign_up_terms_privacy));

        // find the last two '%' placeholders, scanning from the end
        int privacyStart;
        int termsStart = -1;
        // The first '%' met from the end becomes termsStart; the next one met stops the loop,
        // leaving privacyStart on it.
        for (privacyStart = ssb.length() - 1; privacyStart >= 0; privacyStart--) {
            if (termsStart == -1 && ssb.charAt(privacyStart) == '%') {
                termsStart = privacyStart;
            } else if (ssb.charAt(privacyStart) == '%') {
                break;
            }
        }

        // Spans go on only the first character of each placeholder before replacement. The
        // inclusive flags mean text inserted at a span's edges falls inside that span.
        int privacyEnd = privacyStart + 1;
        ssb.setSpan(new UnderlineSpan(), privacyStart,
                privacyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD), privacyStart,
                privacyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SignUpActivity.this,
                        PrivacyPolicyActivity.class));
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), privacyStart,
                privacyEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int termsEnd = termsStart + 1;
        ssb.setSpan(new UnderlineSpan(), termsStart,
                termsEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD), termsStart,
                termsEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SignUpActivity.this,
                        TermConditionsActivity.class));
            }
        }, termsStart, termsEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), termsStart,
                termsEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // replace the placeholders; the second one has moved by the first replacement
        String privacyTerm = getString(R.string.tw_policy_privacy_title);
        // Each placeholder is two characters long, starting at its '%', so the replacement covers
        // start to start + 2.
        ssb.replace(privacyStart, privacyStart + 2, privacyTerm);

        // Replacing two characters with the title moves the later placeholder by length - 2. For
        // "A %s B %s" with a 7-character title, termsStart 7 becomes 12, so shiftedTermsEnd is 7 +
        // 7 = 14 and the replaced range is 12 to 14.
        int shiftedTermsEnd = termsStart + privacyTerm.length();
        ssb.replace(shiftedTermsEnd - 2, shiftedTermsEnd, getString(R.string.tw_policy_term_conditions));

        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        binding.termsPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.termsPrivacyText.setText(ssb);
    }

    /**
     * Sends the ID token and email from googleAccount, which must already be set by
     * onGoogleSignInResult. The subscription is disposed on ON_DESTROY, so neither callback fires
     * after the activity is destroyed.
     */
    private void authenticateWithGoogle() {
        GoogleAuthentication googleAuthentication = new GoogleAuthentication(
                TwineApplication.getInstance());

        googleAuthentication.setIdToken(googleAccount.getIdToken());
        googleAuthentication.setEmail(googleAccount.getEmail());

        ((Single<User>) AppRepository.getInstance().authenticateGoogle(googleAuthentication))
                .map(SignUpActivity::clearLocalData)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onGoogleAuthSuccess, this::onGoogleAuthError);
    }

    /**
     * Forces any incoming shared-element mapping to the single name "image" bound to the logo
     * view, whatever names the launching screen passed.
     */
    private void setupSharedElementTransition() {
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (names != null) {
                    names.clear();
                    names.add("image");
                }
                if (sharedElements != null) {
                    sharedElements.clear();
                    sharedElements.put("image", binding.logoImage);
                }
            }
        });
        ViewCompat.setTransitionName(binding.logoImage, "image");
    }

    /**
     * Runs inside map on a successful login, so every Room table is cleared before the user
     * reaches onGoogleAuthSuccess; the user passes through unchanged.
     */
    private static User clearLocalData(User ignored) {
        // Clear local data for the new user.
        TwineRoomDatabase appDatabase = TwineRoomDatabase.getInstance(
                TwineApplication.getInstance());
        appDatabase.clearAllTables();
        return ignored;
    }

    /**
     * The progress dialog shown in onGoogleSignInResult is closed before the base class handles
     * the logged-in user.
     */
    private void onGoogleAuthSuccess(User user) {
        dismissProgressDialog();
        handleLoggedInUser(user);
    }

    /**
     * Only HTTP failures are inspected by server error type. Any other throwable, or an error that
     * cannot be parsed, gets the generic server error dialog.
     */
    private void onGoogleAuthError(Throwable throwable) {
        dismissProgressDialog();

        if (throwable instanceof HttpException) {
            BaseError baseError = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);
            if (baseError != null && "cannot_verify_google_account".equals(
                    baseError.getErrorType())) {
                showVerifyGoogleAccountError();
            } else if (baseError != null && "account_is_not_found".equals(
                    baseError.getErrorType())) {
                // The server does not know this Google account, so registration continues with the
                // saved Google profile.
                navigateToSignUpInfo(googleAccount);
            } else if (baseError != null && "under_maintenance".equals(
                    baseError.getErrorType())) {
                // no error dialog while under maintenance
            } else {
                showUnknownServerError();
            }
        } else {
            showUnknownServerError();
        }
    }

    /**
     * Acts as a retry: confirming the warning dialog restarts the Google flow, but only while the
     * Google button is shown.
     */
    private void onWarningConfirmed(View view) {
        if (binding.googleButton.getVisibility() == View.VISIBLE) {
            onClick(binding.googleButton);
        }
    }

    /**
     * Any failure, including an ApiException from a cancelled or failed sign-in, lands in the
     * catch, shows a warning and leaves googleAccount unchanged.
     */
    private void onGoogleSignInResult(ActivityResult result) {
        GoogleSignInAccount acct;
        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            acct = task.getResult(ApiException.class);
            googleAccount = acct;

            resumed = true;
            // The progress dialog stays up until onGoogleAuthSuccess, onGoogleAuthError or
            // navigateToSignUpInfo dismisses it.
            showProgressDialog(false);

            authenticateWithGoogle();
        } catch (Exception e) { // Google Sign In failed, update UI appropriately
            showWarning("Try to get your google information fail.");
            e.printStackTrace();
        }
    }

    /**
     * The sign-out outcome is ignored; sign-in starts again whether or not sign-out succeeded.
     */
    private void onGoogleSignOutComplete(Task<Void> task) {
        startGoogleSignIn();
    }

    /**
     * Hooked to doOnSubscribe for the onboarding request; the disposable is not used.
     */
    private void showLoading(Disposable disposable) {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    private void handleError(Throwable t) {
        TwineUtils.handleHttpError(this, t);
    }

    private void showWarning(final String message) {
        TwineDialogHelper.showSimpleDialog(
                this,
                getString(R.string.tw_warning),
                message,
                this::onWarningConfirmed
        );
    }

    /**
     * With a null button list, every login button and the divider keep their layout state.
     * Otherwise each missing entry hides its button and logo, and the "or" divider is shown only
     * when both the email and Google buttons remain.
     */
    private void applyOnBoarding(OnBoarding onBoarding) {
        if (onBoarding.getOnboardingButtons() != null) {
            if (!onBoarding.getOnboardingButtons().contains("email")) {
                binding.emailButton.setVisibility(View.GONE);
                binding.emailLogo.setVisibility(View.GONE);

                binding.signUpEmailButton.setVisibility(View.GONE);
                binding.signUpEmailLogo.setVisibility(View.GONE);
            }

            if (!onBoarding.getOnboardingButtons().contains("google")) {
                binding.googleButton.setVisibility(View.GONE);
                binding.googleLogo.setVisibility(View.GONE);
            }

            if (binding.emailButton.getVisibility() == View.GONE || binding.googleButton.getVisibility() == View.GONE) {
                binding.orLayout.setVisibility(View.GONE);
            } else {
                binding.orLayout.setVisibility(View.VISIBLE);
            }
        }

        // The age range is expected as "min,max", for example "18,60", which stores 18 and 60. A
        // value without exactly two parts is ignored, and a non-numeric part is logged and skips
        // both stores.
        if (onBoarding.getAgeRange() != null && !TextUtils.isEmpty(onBoarding.getAgeRange())) {
            String[] ageRange = onBoarding.getAgeRange().split(",");
            if (ageRange.length == 2) {
                try {
                    int minAge = Integer.parseInt(ageRange[0]);
                    int maxAge = Integer.parseInt(ageRange[1]);
                    UserSharedPrefs.getInstance().setMinAge(getApplicationContext(), minAge);
                    UserSharedPrefs.getInstance().setMaxAge(getApplicationContext(), maxAge);
                } catch (Exception e) {
                    Log.debugStackTrace(e);
                }
            }
        }
        // Content is faded in only after onboarding succeeds; on a request error applyOnBoarding
        // never runs.
        animateLogoVisibility(true);

        TwineSessionManager.getInstance().setOnBoarding(onBoarding);
    }

    /**
     * Login type 2 marks a Google sign-up for SignUpInfoActivity, where the email button below
     * sends 0. The display name, email, account ID and ID token travel as extras.
     */
    private void navigateToSignUpInfo(GoogleSignInAccount googleAcc) {
        dismissProgressDialog();

        final Intent intent = new Intent(this, SignUpInfoActivity.class);
        final Bundle b = new Bundle();
        b.putInt("com.mingle.VenezuelaCupid.KEY_LOGIN_TYPE", 2);
        b.putString("com.mingle.VenezuelaCupid.KEY_GG_USER_NAME", googleAcc.getDisplayName());
        b.putString("com.mingle.VenezuelaCupid.KEY_GG_USER_EMAIL", googleAcc.getEmail());
        b.putString("com.mingle.VenezuelaCupid.KEY_GG_ID", googleAcc.getId());
        b.putString("com.mingle.VenezuelaCupid.KEY_GG_TOKEN", googleAcc.getIdToken());
        intent.putExtras(b);
        startActivity(intent);
        TrackingUtil.logRegistrationStep1("google");
    }

    /**
     * The layout is made visible in both cases, so a fade-out ends with an invisible but still
     * laid-out view over 500 ms.
     */
    private void animateLogoVisibility(boolean visible) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        if (visible) {
            binding.contentLayout.animate().alpha(1.0f).setDuration(500).start();
        } else {
            binding.contentLayout.animate().alpha(0.0f).setDuration(500).start();
        }
    }

    private void showUnknownServerError() {
        TwineDialogHelper.showErrorDialog(this,
                getString(R.string.tw_unknown_server_error), null);
    }

    private void showVerifyGoogleAccountError() {
        TwineDialogHelper.showErrorDialog(this,
                getString(R.string.tw_sign_up_verify_google_account_error), null);
    }

    /**
     * Every Google attempt goes through the launcher registered at construction, so results always
     * return to onGoogleSignInResult.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        signInLauncher.launch(signInIntent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        try {
            // If this drawable resource is missing, a toast asks for a store install, the activity
            // finishes and returns before binding, and nothing below runs.
            ContextCompat.getDrawable(SignUpActivity.this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(SignUpActivity.this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG).show();
            finish();

            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

        // Set up right after binding so the logo view exists for the enter transition.
        setupSharedElementTransition();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.tw_gender_array, R.layout.tw_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // set listener on button
        binding.emailButton.setOnClickListener(this);
        binding.googleButton.setOnClickListener(this);
        binding.signUpEmailButton.setOnClickListener(this);
        binding.languageLayout.setOnClickListener(this);

        // Set up sign-in
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestScopes(new Scope("profile"), new Scope("email"))
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // Starts from the shared base request parameters, then adds the app name and the
        // email-login flag before requesting the onboarding settings.
        Map<String, Object> map = new Base(getApplicationContext()).getParams();
        map.put("app_name", "venezuelacupid");
        map.put("support_login_email", true);

        ((Single<OnBoarding>) AppRepository.getInstance()
                .submitMap(map))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::applyOnBoarding, t -> handleError(t));

        String languageCode = LanguageUtil.getCurrentLanguageCode(this);
        // An empty code leaves the layout's default language text in place.
        if (!TextUtils.isEmpty(languageCode)) {
            binding.languageText.setText(LanguageUtil.getLanguageName(languageCode));
        }

        // Needs binding, so it must run after setContentView.
        styleTermsAndPrivacyText();
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Email login and Google are matched by view ID, while the sign-up and language views are
        // matched by binding reference.
        int id = v.getId();
        if (id == R.id.btnEmail) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (id == R.id.btnGoogle) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

            // An account cached from an earlier session is signed out first, so the user goes
            // through a fresh sign-in instead of reusing the cached account.
            if (account != null) {
                googleSignInClient.signOut()
                        .addOnCompleteListener(this, this::onGoogleSignOutComplete);
            } else {
                startGoogleSignIn();
            }
        } else if (v == binding.signUpEmailButton) {
            Intent intent = new Intent(this, SignUpInfoActivity.class);
            final Bundle b = new Bundle();
            b.putInt("com.mingle.VenezuelaCupid.KEY_LOGIN_TYPE", 0);
            intent.putExtras(b);
            startActivity(intent);
            TrackingUtil.logRegistrationStep1("email");
        } else if (v == binding.languageLayout) {
            Intent intent = new Intent(this, LanguageSettingActivity.class);
            // Ads are turned off on the language screen when it is opened from here.
            intent.putExtra("is_enable_ads", false);
            startActivity(intent);
        }
    }
}
