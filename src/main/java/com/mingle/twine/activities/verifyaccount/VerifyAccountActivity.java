/*
 * Links the loaded user to a Google account. When the user has no Google id yet, tapping the
 * Google button signs out any still-active Google session, then starts the Google sign-in screen
 * through an activity result launcher. The returned account's ID token is sent to the server. On
 * success the server username and the Google id are stored on the user, the button shows its
 * verified look, the user is saved and RESULT_OK is set; on failure a message dialog is shown. A
 * progress dialog runs from the moment an account is received until the server replies.
 */
package com.mingle.twine.activities.verifyaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityVerifyAccountBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.response.VerifyAccount;
import io.reactivex.Single;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineDialogHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class VerifyAccountActivity extends BaseTwineActivity implements View.OnClickListener {

    private RetrofitHelper retrofitHelper;
    private ActivityVerifyAccountBinding binding;
    private GoogleSignInClient googleSignInClient;
    private GoogleSignInAccount googleAccount;
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity reaches the started state.
     */
    private final ActivityResultLauncher signInLauncher;

    public VerifyAccountActivity() {
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onSignInResult(result));
    }

    private void setupGoogleSignIn() {
        // requestIdToken with the web client id makes the returned account carry the ID token that
        // verifyWithServer sends.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestScopes(new Scope("profile"), new Scope("email"))
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * check google account status
     */
    private void checkAccountStatus() {
        // With no loaded user, the button keeps the look the layout gave it.
        if (UserDataManager.INSTANCE.isUserNull())
            return;


        User user = UserDataManager.INSTANCE.getUser();

        // if google account not empty -> show google verified UI
        boolean verifyGoogle = !TextUtils.isEmpty(user.getGoogleUserId());

        updateVerifyButton(verifyGoogle);
    }

    private void onSignInResult(ActivityResult result) {
        try {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            // getResult throws ApiException when sign-in failed or was cancelled; that and any
            // other exception end in the generic error dialog.
            googleAccount = task.getResult(ApiException.class);
            if (googleAccount != null) {
                // The dialog opened here is closed by onVerifySuccess or showVerifyError.
                showProgressDialog(false);
                // Check on server
                verifyWithServer();
            } else {
                TwineDialogHelper.showMessage(this, getString(R.string.tw_error_unknown), null);
            }
        } catch (Exception apiException) {
            TwineDialogHelper.showMessage(this, getString(R.string.tw_error_unknown), null);
            apiException.printStackTrace();
        }
    }

    /**
     * Runs once signOut completes; the task is not checked, so sign-in starts whether or not
     * sign-out succeeded.
     */
    private void launchSignIn(Intent signInIntent, Task task) {
        signInLauncher.launch(signInIntent);
    }

    private void onVerifySuccess(VerifyAccount result) {
        dismissProgressDialog();
        // Save username
        if (!TextUtils.isEmpty(result.getUsername())) {
            // The server username replaces the local name only when it is not empty.
            UserDataManager.INSTANCE.getUser().setName(result.getUsername());
        }
        // Save google id
        UserDataManager.INSTANCE.getUser().setGoogleUserId(googleAccount.getId());
        // Verify ok
        updateVerifyButton(true);

        // Persists the name and Google id set above; without this they exist only on the in-memory
        // user.
        UserDataManager.INSTANCE.saveUser(UserDataManager.INSTANCE.getUser());

        // The activity stays open after this; it closes only through the close button, handing
        // RESULT_OK to the caller.
        setResult(RESULT_OK);
    }

    private void onVerifyError(Throwable throwable) {
        // Fallback text for showVerifyError when no message is taken from the error.
        String defaultMessage = getString(R.string.tw_verify_account_google_account_already_been_used);
        showVerifyError(throwable, defaultMessage);
    }

    private void showVerifyError(Throwable throwable, String defaultMessage) {
        dismissProgressDialog();
        // The helper's message is shown; if it is empty, the generic unknown error is shown
        // instead.
        String message = TwineApplication.getInstance().getRetrofitHelper().getErrorMessageOr(throwable, defaultMessage);
        if (!TextUtils.isEmpty(message)) {
            TwineDialogHelper.showMessage(this, message, null);
        } else {
            TwineDialogHelper.showMessage(this, getString(R.string.tw_error_unknown), null);
        }
    }

    private void verifyWithServer() {

        // Returns without sending any request when no user is loaded.
        if (UserDataManager.INSTANCE.getUser() == null) {
            return;
        }

        // Built from the application context; the ID token is the only field set here.
        GoogleAuthentication authentication = new GoogleAuthentication(getApplicationContext());
        authentication.setIdToken(googleAccount.getIdToken());

        ((Single<VerifyAccount>) AppRepository.getInstance().authenticateGoogleAccount(UserDataManager.INSTANCE.getUser().getId(), authentication))
                .as(
                        // dispose async task when activity is destroyed
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onVerifySuccess, this::onVerifyError);
    }

    private void bindListeners() {
        binding.googleButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_account);

        bindListeners();
        // checkAccountStatus needs the binding, so it must run after setContentView; the sign-in
        // client is built here, before any click can use it.
        checkAccountStatus();
        setupGoogleSignIn();

        retrofitHelper = ((TwineApplication) getApplication()).getRetrofitHelper();
    }

    @Override
    public void onClick(View v) {
        User currentUser = UserDataManager.INSTANCE.getUser();
        // Without a loaded user, both buttons do nothing, including close.
        if (currentUser == null) {
            return;
        }

        if (v == binding.googleButton) {
            // The tap is ignored when the user already has a Google id.
            if (TextUtils.isEmpty(currentUser.getGoogleUserId())) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // If a Google account is still signed in, it is signed out first, and the launch
                // waits for that to complete.
                if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                    googleSignInClient.signOut().addOnCompleteListener(this, task -> launchSignIn(signInIntent, task));
                } else {
                    signInLauncher.launch(signInIntent);
                }
            }
        } else if (v == binding.closeButton) {
            finish();
        }
    }

    /**
     * true sets the Google background and shows the tick; false sets the disabled background and
     * removes the tick from the layout.
     */
    private void updateVerifyButton(boolean checked) {
        if (checked) {
            binding.googleButton.setBackgroundResource(R.drawable.tw_verify_account_button_google);
            binding.checkGoogleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.googleButton.setBackgroundResource(R.drawable.tw_verify_account_button_disable);
            binding.checkGoogleIcon.setVisibility(View.GONE);
        }
    }
}
