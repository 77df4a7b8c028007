/*
 * Builds the account settings screen. It inflates the bound layout, sends every row's taps to one
 * debounced click listener and the enter-key-to-send switch to the fragment itself, and routes
 * each tap to a dialog, a launched screen or a view-model call. Dependencies are injected in
 * onViewCreated. After that the view model is fetched, and its LiveData streams drive row
 * visibility, the password label, loading state and error handling. Most navigation goes through
 * the host BaseTwineActivity's interstitial step, and a confirmed logout ends in
 * AccountSettingsActivity.deleteAccount.
 */
package com.mingle.twine.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.activities.settings.CodeOfConductActivity;
import com.mingle.twine.activities.settings.FAQActivity;
import com.mingle.twine.activities.settings.LanguageSettingActivity;
import com.mingle.twine.activities.settings.PrivacyPolicyActivity;
import com.mingle.twine.activities.settings.PushNotificationConfigActivity;
import com.mingle.twine.activities.settings.TermConditionsActivity;
import com.mingle.twine.activities.verifyaccount.VerifyAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentAccountSettingsBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.CsupportFeedbackDialog;
import com.mingle.twine.fragments.dialog.DeleteAccountDialog;
import com.mingle.twine.fragments.dialog.LogoutConfirmDialog;
import com.mingle.twine.fragments.dialog.SetPasswordConfirmDialog;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;

import javax.inject.Inject;

/**
 * Implements OnCheckedChangeListener so the fragment itself receives the enter-key-to-send switch
 * changes registered in setupClickListeners.
 */
public class AccountSettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
     /**
      * Registered in a field initializer because AndroidX requires registerForActivityResult to be
      * called before the fragment reaches the created state; the verify screen's result comes back
      * to onVerifyAccountResult.
      */
     final ActivityResultLauncher<Intent> verifyAccountLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onVerifyAccountResult);
     /**
     * filter clicking too much stuff
     */
    private final View.OnClickListener debounceClickListener = new SingleDebounceClickListener(300) {
        // Dispatches by comparing the clicked view to the binding's row views by identity; a view
        // that matches none of them does nothing.
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.rateUsItem) {
                withActivity(s -> TwineUtils.openPlayStore(s));
            } else if (v == binding.deleteAccountItem) {
                onDeleteAccountClick();
            } else if (v == binding.verifyAccountItem) {
                // Verify account is the only row started for a result, so a successful
                // verification can refresh the linked state through onVerifyAccountResult.
                Intent intent = new Intent(getContext(), VerifyAccountActivity.class);
                verifyAccountLauncher.launch(intent);
            } else if (v == binding.changeLanguageItem) {
                withActivity(s -> openLanguageSettings(s));
            } else if (v == binding.privacyPolicyItem) {
                withActivity(s -> openPrivacyPolicy(s));
            } else if (v == binding.termsItem) {
                withActivity(s -> openTermsConditions(s));
            } else if (v == binding.codeOfConductItem) {
                withActivity(s -> openCodeOfConduct(s));
            } else if (v == binding.subscriptionItem) {
                withActivity(s -> openSubscriptions(s));
            } else if (v == binding.logOutGoogleItem) {
                onLogoutClick();
            } else if (v == binding.pushNotificationItem) {
                withActivity(s -> openPushNotificationConfig(s));
            } else if (v == binding.faqItem) {
                withActivity(s -> openFaq(s));
            } else if (v == binding.contactUsItem) {
                showFeedbackDialog(v);
            } else if (v == binding.resetPasswordItem) {
                withActivity(s -> openPasswordReset(s));
            } else if (v == binding.logoutItem) {
                // The logout row branches on the cached user. A present user whose canLogout() is
                // true gets the logout confirmation, while a missing user or one that cannot log
                // out is offered the set-password dialog instead.
                User me = UserDataManager.INSTANCE.getUser();
                if (me != null && me.canLogout()) {
                    onLogoutRequested();
                } else {
                    onSetPasswordRequested();
                }
            }
        }

        // Starts the language settings screen only from the callback's onCloseHook, so the screen
        // opens once showInterstitialThen invokes that hook. If the host is not a
        // BaseTwineActivity, the tap does nothing. The other open helpers below follow the same
        // pattern for their own screens.
        private void openLanguageSettings(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), LanguageSettingActivity.class));
                    }
                });
            }
        }

        private void openPrivacyPolicy(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                    }
                });
            }
        }

        private void openTermsConditions(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), TermConditionsActivity.class));
                    }
                });
            }
        }

        private void openCodeOfConduct(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), CodeOfConductActivity.class));
                    }
                });
            }
        }

        private void openSubscriptions(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        // The Play Store subscriptions page is addressed by this app's package
                        // name, read from requireContext() when the hook runs, so it throws if the
                        // fragment is detached by then.
                        final String url = "https://play.google.com/store/account/subscriptions?package=" + requireContext().getPackageName();
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });
            }
        }

        private void openPushNotificationConfig(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), PushNotificationConfigActivity.class));
                    }
                });
            }
        }

        private void openFaq(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), FAQActivity.class));
                    }
                });
            }
        }

        // Unlike the set-password dialog path, this route passes through the interstitial step
        // before opening ResetPasswordActivity.
        private void openPasswordReset(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(new Intent(getContext(), ResetPasswordActivity.class));
                    }
                });
            }
        }
    };
    /**
     * Filled by the injector during onViewCreated; it must be set before viewModel is fetched
     * there.
     */
    @Inject
    ViewModelProvider viewModelProvider;
    /**
     * Assigned in createContentView; every click handler and observer reads its rows from it.
     */
    FragmentAccountSettingsBinding binding;
    /**
     * Null until onViewCreated runs, which is why the switch, result and logout handlers check it
     * first.
     */
    private AccountSettingsViewModel viewModel;

    /**
     * Static so it can be passed to withActivity as a method reference; it calls deleteAccount
     * only when the host is an AccountSettingsActivity and otherwise does nothing.
     */
    private static void resetAccountActivity(FragmentActivity activity) {
        if (activity instanceof AccountSettingsActivity) {
            ((AccountSettingsActivity) activity).deleteAccount();
        }
    }

    /**
     * Only RESULT_OK refreshes the linked state; a cancelled or failed verification leaves the
     * screen unchanged.
     */
    private void onVerifyAccountResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (viewModel != null) {
                viewModel.updateGoogleLinkedState();
            }
        }
    }

    /**
     * Both request methods pass through withActivity so the dialogs get the host activity; the
     * logout row's canLogout check picks which one runs.
     */
    final void onLogoutRequested() {
        withActivity(this::showLogoutDialog);
    }

    final void onSetPasswordRequested() {
        withActivity(this::showSetPasswordDialog);
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentAccountSettingsBinding.inflate(inflater, container, false);
        // Listeners are attached right after inflation, before onViewCreated assigns viewModel, so
        // taps or switch changes in that window hit the handlers' null checks.
        this.setupClickListeners();
        return binding.getRoot();
    }

    /**
     * Set up click and listeners
     */
    private void setupClickListeners() {
        // Touches on the root hide the keyboard, but the touch is not consumed.
        binding.meRootLayout.setOnTouchListener(this::onTouchHideKeyboard);
        binding.verifyAccountItem.setOnClickListener(debounceClickListener);
        binding.privacyPolicyItem.setOnClickListener(debounceClickListener);
        binding.termsItem.setOnClickListener(debounceClickListener);
        binding.codeOfConductItem.setOnClickListener(debounceClickListener);
        binding.subscriptionItem.setOnClickListener(debounceClickListener);
        binding.changeLanguageItem.setOnClickListener(debounceClickListener);
        binding.rateUsItem.setOnClickListener(debounceClickListener);
        binding.deleteAccountItem.setOnClickListener(debounceClickListener);
        // The switch goes to the fragment's onCheckedChanged, not the debounced listener, so its
        // toggles are not filtered.
        binding.enterKeyToSendSwitch.setOnCheckedChangeListener(this);
        binding.logOutGoogleItem.setOnClickListener(debounceClickListener);
        binding.pushNotificationItem.setOnClickListener(debounceClickListener);
        binding.contactUsItem.setOnClickListener(debounceClickListener);
        binding.faqItem.setOnClickListener(debounceClickListener);
        binding.resetPasswordItem.setOnClickListener(debounceClickListener);
        binding.logoutItem.setOnClickListener(debounceClickListener);
    }

    final void onDeleteAccountClick() {
        withActivity(this::showDeleteAccountDialog);
    }

    /**
     * Used by the Google sign-out row; it only shows a warning, and the logout itself waits for
     * confirmation.
     */
    final void onLogoutClick() {
        withActivity(this::showLogoutWarningDialog);
    }

    /**
     * Reads viewModel and binding directly, so it may run only after both are set. A linked Google
     * account hides the reset-password row: isGoogleLinked() returning true gives GONE, and false
     * gives VISIBLE.
     */
    public void refreshVisibility() {
        binding.resetPasswordItem.setVisibility(viewModel.isGoogleLinked() ? View.GONE : View.VISIBLE);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the enter-key-to-send switch is handled, and its checked state is stored through
        // the view model once that exists.
        if (buttonView == binding.enterKeyToSendSwitch) {
            if (viewModel != null) {
                viewModel.setSettingEnabled(isChecked);
            }
        }
    }

    /**
     * Takes a View so it fits both the contact row's click and the confirm listener that
     * DeleteAccountDialog expects.
     */
    private void showFeedbackDialog(View v) {
        CsupportFeedbackDialog dialog = CsupportFeedbackDialog.newInstance(1);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(dialog, CsupportFeedbackDialog.class.getName());
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, at the
        // cost that it may not be restored later.
        ft.commitAllowingStateLoss();
    }

    private void showDeleteAccountDialog(FragmentActivity activity) {
        DeleteAccountDialog dialog = DeleteAccountDialog.newInstance();
        // Confirming in the delete dialog opens the feedback dialog; this method removes nothing
        // itself.
        dialog.setConfirmClickListener(this::showFeedbackDialog);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Runs only after the warning is confirmed; the logout is skipped if the view model has not
     * been set yet.
     */
    private void onLogoutWarningConfirmed(View v) {
        if (viewModel != null) {
            viewModel.logout();
        }
    }

    private void showLogoutWarningDialog(FragmentActivity activity) {
        TwineDialogHelper.showConfirmDialog(activity, getString(R.string.tw_warning), getString(R.string.tw_setting_logout_google_warning_message), this::onLogoutWarningConfirmed, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must finish before viewModelProvider is read on the next statement; each
        // onViewCreated call builds a new component from the application component.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .injectAccountSettingsFragment(this);
        viewModel = viewModelProvider.get(AccountSettingsViewModel.class);
        // Observers are tied to the view lifecycle owner, so they detach when the view is
        // destroyed and never update a binding from an earlier view.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onSetupStateChanged);
        viewModel.getGoogleLinked().observe(getViewLifecycleOwner(), this::onVisibilityChanged);
        viewModel.getDisconnectError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getCanLogout().observe(getViewLifecycleOwner(), this::updatePasswordButtonText);
        // If the stored value differs from the switch's current state, setChecked fires
        // onCheckedChanged, which writes the same value back through the view model.
        binding.enterKeyToSendSwitch.setChecked(viewModel.isSettingEnabled());
        // The initial label is computed directly so it is correct before the canLogout LiveData
        // emits; later values update it through updatePasswordButtonText.
        binding.changeLanguageText.setText(viewModel.computeCanLogout() ? R.string.tw_change_password : R.string.tw_set_password);
        binding.resetPasswordItem.setVisibility(viewModel.isGoogleLinked() ? View.GONE : View.VISIBLE);
        TwineUtils.tintSwitch(getContext(), binding.enterKeyToSendSwitch, R.color.tw_primaryColor);
    }

    private void onSetupStateChanged(Boolean loading) {
        if (loading != null) {
            if (loading) {
                this.setActivityLoading(false);
            } else {
                this.notifyActivityRefresh();
            }
        }
    }

    /**
     * The argument is the Google-linked value. A non-null value shows or hides the Google sign-out
     * row, and refreshVisibility runs even for null, so the reset-password row always follows
     * isGoogleLinked().
     */
    private void onVisibilityChanged(Boolean visible) {
        if (visible != null) {
            binding.logOutGoogleItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        refreshVisibility();
    }

    /**
     * Disconnect errors go to the shared HTTP error handler with the host activity;
     * requireActivity throws if the fragment is detached.
     */
    private void showError(Throwable error) {
        TwineUtils.handleHttpError(requireActivity(), error);
    }

    /**
     * Same mapping as the initial label set in onViewCreated: true shows the change-password text,
     * false the set-password text.
     */
    private void updatePasswordButtonText(@NonNull Boolean canLogout) {
        binding.changeLanguageText.setText(canLogout ? R.string.tw_change_password : R.string.tw_set_password);
    }

    private static void hideKeyboard(FragmentActivity s) {
        // Skips a finishing activity and one with no focused view, since neither has a keyboard
        // target to hide.
        if (!s.isFinishing() && s.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(s);
        }
    }

    private boolean onTouchHideKeyboard(View v, MotionEvent event) {
        withActivity(s -> hideKeyboard(s));
        // Returning false leaves the touch unconsumed, so normal handling of the event continues.
        return false;
    }

    private void showLogoutDialog(FragmentActivity activity) {
        LogoutConfirmDialog dialog = LogoutConfirmDialog.newInstance();
        dialog.setLogoutSelectedListener(this::onLogoutConfirmed);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Called from the set-password dialog; it opens ResetPasswordActivity directly, without the
     * interstitial step that the settings row uses.
     */
    private void openResetPassword() {
        startActivity(new Intent(getContext(), ResetPasswordActivity.class));
    }

    private void showSetPasswordDialog(FragmentActivity activity) {
        SetPasswordConfirmDialog dialog = SetPasswordConfirmDialog.newInstance();
        dialog.setSelectedListener(this::openResetPassword);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * A confirmed logout ends in AccountSettingsActivity.deleteAccount through
     * resetAccountActivity, not in the view model's logout used by the Google sign-out path.
     */
    private void onLogoutConfirmed() {
        withActivity(AccountSettingsFragment::resetAccountActivity);
    }
}
