/*
 * Shows the subscription policy page in a web view. initContent inflates the layout, sets up the
 * toolbar, picks a language code and builds the page URL from it, then puts a WebViewFragment for
 * that URL into layoutWebContent. setupToolbar must run after the binding is set because it reads
 * binding.toolbar.
 */
package com.mingle.twine.activities.poweraccount;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityPowerAccountPolicyBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.LanguageUtil;

import java.util.Locale;

public class PowerAccountPolicyActivity extends BaseTwineActivity {

    private ActivityPowerAccountPolicyBinding binding;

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
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_power_account_policy);

        setupToolbar();

        // The signed-in user's stored language preference wins; with no current user the app's
        // current language code is used instead.
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        final String languageCode;
        if (currentUser != null) {
            languageCode = currentUser.getLanguagePreference();
        } else {
            languageCode = LanguageUtil.getCurrentLanguageCode(this);
        }

        // Locale.US keeps the formatting independent of the device locale. For language code es,
        // the part after apiBaseUrl is
        // /info/venezuelacupid/subscription?device_type=android_phone&rich_package=true&language_preference=es.
        final String url = TwineCredentials.apiBaseUrl
                + String.format(Locale.US,
                "/info/%s/subscription?device_type=android_phone&rich_package=true" +
                        "&language_preference=%s",
                "venezuelacupid", languageCode);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutWebContent, WebViewFragment.newInstance(url),
                        WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
