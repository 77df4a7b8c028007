/*
 * Hosts the account settings screen. It injects a ViewModelProvider through a Dagger component,
 * gets AccountSettingsViewModel from it, and registers handlers for the unsaved-settings,
 * save-error, delete-result and logout-error streams. It then adds AccountSettingsFragment unless
 * one is restored. Feedback dialogs that attach later get their button listeners through
 * onFragmentAttached, and those buttons pass flags to the view model through setSaveEnabled. The
 * save menu item is shown or hidden from the unsaved-settings stream and triggers saveSettings.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityAccountSettingsBinding;
import com.mingle.twine.fragments.dialog.CsupportBadFeedback;
import com.mingle.twine.fragments.dialog.CsupportHappyFeedback;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;

import javax.inject.Inject;

public class AccountSettingsActivity extends BaseTwineActivity {
    private ActivityAccountSettingsBinding binding;

    private AccountSettingsFragment settingsFragment;
    private AccountSettingsViewModel viewModel;
    private MenuItem saveMenuItem;

    /**
     * This field is set by AccountSettingsActivity_MembersInjector, so it must not be private. It
     * stays null until inject(this) runs in initContent.
     */
    @Inject
    ViewModelProvider viewModelProvider;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_account_settings);

        setupToolbar();

        // The listener is registered before this method adds any fragment, so every later attach
        // of a feedback dialog, including one after recreation, sets the click listeners again.
        getSupportFragmentManager().addFragmentOnAttachListener(this::onFragmentAttached);

        // Injection must run before viewModelProvider is used on the next line. The component is
        // built from the application's AppComponent with this activity in its ActivityModule.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .activityComponent(new ActivityModule(this))
                .injectAccountSettingsActivity(this);

        viewModel = viewModelProvider.get(AccountSettingsViewModel.class);

        viewModel.getHasUnsavedSettings().observe(this, this::updateSaveMenuVisibility);
        viewModel.getSaveError().observe(this, this::showError);
        viewModel.getDeleteResult().observe(this, this::handleDeleteResult);
        viewModel.getLogoutError().observe(this, this::handleDeleteError);
        // After recreation the fragment manager already holds the fragment under its simple class
        // name, so it is looked up by that tag instead of adding a second copy.
        if (savedInstanceState != null) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag(AccountSettingsFragment.class.getSimpleName());
            if (fragment instanceof AccountSettingsFragment) {
                settingsFragment = (AccountSettingsFragment) fragment;
            }
        }

        if (settingsFragment == null) {
            settingsFragment = new AccountSettingsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, settingsFragment,
                            AccountSettingsFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }


    /**
     * Only CsupportHappyFeedback and CsupportBadFeedback get listeners, and each button handler
     * acts only when the dialog's feedback type is 1.
     */
    private void onFragmentAttached(final FragmentManager fm, final Fragment fragment) {
        if (fragment instanceof CsupportHappyFeedback) {
            final CsupportHappyFeedback deactivationReasonDialog = ((CsupportHappyFeedback) fragment);
            deactivationReasonDialog.setPrimaryClickListener(v -> onHappyFeedbackSelected(fragment, v));
            deactivationReasonDialog.setSecondaryClickListener(v -> onHappyFeedbackDeselected(fragment, v));
        } else if (fragment instanceof CsupportBadFeedback) {
            final CsupportBadFeedback confirmDeactivationReasonDialog = ((CsupportBadFeedback) fragment);
            confirmDeactivationReasonDialog.setPrimaryClickListener(v -> onBadFeedbackSelected(fragment, v));
            confirmDeactivationReasonDialog.setSecondaryClickListener(v -> onBadFeedbackDeselected(fragment, v));
        }
    }

    private void onHappyFeedbackSelected(final Fragment fragment, final View view) {
        if (((CsupportHappyFeedback) fragment).getFeedbackType() == 1) {
            setSaveEnabled(true);
        }
    }

    private void onHappyFeedbackDeselected(final Fragment fragment, final View view) {
        if (((CsupportHappyFeedback) fragment).getFeedbackType() == 1) {
            setSaveEnabled(false);
        }
    }

    private void onBadFeedbackSelected(final Fragment fragment, final View view) {
        if (((CsupportBadFeedback) fragment).getFeedbackType() == 1) {
            setSaveEnabled(false);
        }
    }

    private void onBadFeedbackDeselected(final Fragment fragment, final View view) {
        if (((CsupportBadFeedback) fragment).getFeedbackType() == 1) {
            setSaveEnabled(false);
        }
    }

    /**
     * Both null checks are needed. A value arriving before onCreateOptionsMenu finds saveMenuItem
     * null, which is why onCreateOptionsMenu reads the current value itself.
     */
    private void updateSaveMenuVisibility(final Boolean isVisible) {
        if (isVisible != null && saveMenuItem != null) {
            saveMenuItem.setVisible(isVisible);
        }
    }

    private void showError(final Throwable throwable) {
        TwineUtils.handleHttpError(this, throwable);
    }

    /**
     * A result with a throwable goes to the shared HTTP error handler. Otherwise a long toast
     * confirms the deletion, and the app restarts or shows the splash, passing the result's
     * open-rating flag.
     */
    private void handleDeleteResult(final AccountSettingsViewModel.DeleteAccountResult result) {
        if (result != null) {
            if (result.getThrowable() != null) {
                TwineUtils.handleHttpError(getCurrentActivity(), result.getThrowable());
            } else {
                Toast.makeText(this, getString(R.string.tw_account_deleted), Toast.LENGTH_LONG)
                        .show();
                TwineUtils.restartAppOrShowSplash(false, result.getOpenRating());
            }
        }
    }

    /**
     * A null error is treated as success and restarts the app or shows the splash with both flags
     * false.
     */
    private void handleDeleteError(final Throwable error) {
        if (error != null) {
            TwineUtils.handleHttpError(this, error);
        } else {
            TwineUtils.restartAppOrShowSplash(false, false);
        }
    }

    /**
     * Forwards the flag to the view model's deleteAccount; nothing happens while viewModel is
     * still null.
     */
    public void setSaveEnabled(final boolean isEnable) {
        if (viewModel != null) {
            viewModel.deleteAccount(isEnable);
        }
    }

    public void deleteAccount() {
        if (viewModel != null) {
            viewModel.logout();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.tw_activity_account_setting, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // The item is visible only when the view model exists and its unsaved-settings value is
        // exactly Boolean.TRUE; null counts as hidden.
        saveMenuItem.setVisible(viewModel != null && Boolean.TRUE.equals(viewModel
                .getHasUnsavedSettings().getValue()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item is not consumed here, so it still reaches super.onOptionsItemSelected.
        if (item.getItemId() == R.id.action_save) {
            if (viewModel != null) {
                viewModel.saveSettings();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
