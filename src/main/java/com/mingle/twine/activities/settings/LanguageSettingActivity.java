/*
 * Lets the user pick an app language from a list and then applies it. The list is filled from
 * LanguageUtil codes, and the current code is checked once the list view has been laid out.
 * Tapping a row only records selectedLanguage and selectedIndex and redraws the rows. Pressing the
 * select button saves the choice to the server first when a user is loaded, or applies it at once
 * when none is; either way the language is then set locally, the inbox config is updated and the
 * app restarts. A progress dialog covers the save, and the request is dropped when the activity is
 * destroyed.
 */
package com.mingle.twine.activities.settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivityLanguageSettingBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Notification;

import org.reactivestreams.Subscription;

import timber.log.Timber;

public class LanguageSettingActivity extends BaseTwineActivity implements View.OnClickListener {
    private ActivityLanguageSettingBinding binding;
    /**
     * Language code that the select button will apply; set to the current language in
     * setupLanguageList and replaced on each tap.
     */
    private String selectedLanguage;
    /**
     * Row of selectedLanguage in the list; stays 0 when the current code is not in the list, and
     * in that case no row is checked at start.
     */
    private int selectedIndex;
    /**
     * Returned by isAdsEnabled; stays true unless the launching intent carries extras with
     * is_enable_ads set to false.
     */
    private boolean adsEnabled = true;

    private ArrayAdapter languageAdapter;

    @Override
    public AppCompatDelegate getDelegate() {
        // If the base delegate lookup throws, the window callback is pointed back at this activity
        // and the lookup is tried once more; a second failure propagates to the caller.
        try {
            return super.getDelegate();
        } catch (Throwable throwable) {
            getWindow().setCallback(LanguageSettingActivity.this);
            return super.getDelegate();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The drawable is loaded only to test that the resource exists; if it is missing, a
        // message is shown and the activity finishes before any layout is set, so binding stays
        // null.
        try {
            ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_setting);
    }

    @Override
    public void onClick(View view) {
        // Only the select button is handled; every other view passed in is ignored.
        if (view == binding.selectButton) {
            User currentUser = UserDataManager.INSTANCE.getUser();

            if (currentUser != null) {
                // Device id and language are written onto the in-memory user before it is sent, so
                // they stay changed there even if the request fails.
                currentUser.setDeviceId(UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()));
                currentUser.setLanguagePreference(selectedLanguage);
                // The Single becomes a Flowable so doOnSubscribe can open the dialog and doOnEach
                // can close it; doOnEach fires for the value, for completion and for an error, so
                // the dialog is dismissed on every outcome.
                AppRepository.getInstance().updateUser(currentUser.getId(), currentUser).toFlowable(BackpressureStrategy.LATEST)
                        .doOnSubscribe(this::onSaveStarted).doOnEach(this::onSaveFinished)
                        .as(
                                // dispose async task when activity is destroyed
                                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(this::onSaveSuccess, this::onSaveError);
            } else {
                // With no loaded user nothing is sent; the language is applied and the app
                // restarted the same way as in onSaveSuccess.
                LanguageUtil.setLanguage(LanguageSettingActivity.this, selectedLanguage);
                TwineApplication.getInstance().updateInboxConfig(selectedLanguage);
                TwineUtils.restartApp(false);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();
        // When the intent has no extras at all, the default true is kept.
        if (intent.getExtras() != null) {
            adsEnabled = intent.getBooleanExtra("is_enable_ads", true);
        }
        binding.selectButton.setOnClickListener(this);
        setupLanguageList();
    }

    private void setupLanguageList() {
        final String[] list = LanguageUtil.getLanguageCodes();
        languageAdapter = new ArrayAdapter<String>(this, R.layout.tw_checkable_language_item, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.tw_checkable_language_item, null);
                    holder = new ViewHolder();
                    holder.checkImage = convertView.findViewById(R.id.imgCheck);
                    holder.contentText = convertView.findViewById(R.id.tvContent);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String item = getItem(position);
                holder.contentText.setText(LanguageUtil.getLanguageName(item));

                // The tick and full opacity follow the list view's own checked state, not
                // selectedIndex; unchecked rows hide the tick but keep its space and fade the text
                // to half opacity.
                if (binding.languageList.isItemChecked(position)) {
                    holder.checkImage.setVisibility(View.VISIBLE);
                    holder.contentText.setAlpha(1f);
                } else {
                    holder.checkImage.setVisibility(View.INVISIBLE);
                    holder.contentText.setAlpha(0.5f);
                }

                return convertView;
            }

            class ViewHolder {
                View checkImage;
                TextView contentText;
            }
        };
        binding.languageList.setAdapter(languageAdapter);
        binding.languageList.setOnItemClickListener((parent, view, position, id) -> onLanguageSelected(list, parent, view, position, id));

        // The loop finds the row of the current code; the check is posted so it runs after the
        // list has its adapter and has been laid out.
        selectedLanguage = LanguageUtil.getCurrentLanguageCode(this);
        for (int i = 0; i < list.length; i++) {
            String language = list[i];
            if (language != null && language.equals(selectedLanguage)) {
                selectedIndex = i;
                binding.languageList.post(this::selectCurrentItem);
                break;
            }
        }
    }

    private void onLanguageSelected(String[] languages, AdapterView parent, View view, int position, long id) {
        selectedIndex = position;
        selectedLanguage = languages[position];
        // Forces every visible row through getView again so each one re-reads its checked state.
        languageAdapter.notifyDataSetChanged();
    }

    private void selectCurrentItem() {
        binding.languageList.setItemChecked(selectedIndex, true);
        // Scrolls so the checked row sits 30 dp below the top of the list.
        binding.languageList.setSelectionFromTop(selectedIndex, PixelUtil.dpToPx(this, 30));
    }

    private void onSaveStarted(Subscription subscription) {
        showProgressDialog(false);
    }

    private void onSaveSuccess(User updatedUser) {
        // Runs only after the server accepted the update; the language is set locally, the inbox
        // config updated, and the app restarted.
        LanguageUtil.setLanguage(LanguageSettingActivity.this, selectedLanguage);
        TwineApplication.getInstance().updateInboxConfig(selectedLanguage);
        TwineUtils.restartApp(false);
    }

    @Override
    protected boolean isAdsEnabled() {
        return adsEnabled;
    }

    private void showError(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void onSaveError(Throwable throwable) {
        Timber.d(throwable);
        // runOnUiThread runs the toast at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(() -> showError(throwable));
    }

    /**
     * Called for each notification of the save stream, so the dialog is dismissed after the value,
     * after completion, or after an error.
     */
    private void onSaveFinished(Notification notification) {
        dismissProgressDialog();
    }
}
