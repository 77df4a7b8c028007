/*
 * Shows the terms of service in a WebViewFragment and writes the app name string and the installed
 * version name into the title. The page address is the API base URL plus a fixed info path, with a
 * query parameter holding the loaded user's language preference, or the current language code when
 * no user is loaded.
 */
package com.mingle.twine.activities.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityTermConditionsBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.LanguageUtil;

import java.util.Locale;

public class TermConditionsActivity extends BaseTwineActivity {

    private ActivityTermConditionsBinding binding;

    /**
     * Despite its name, returns a language code rather than a URL; loadContent appends it as the
     * language_preference value.
     */
    private String getPageUrl() {
        User currentUser = UserDataManager.INSTANCE.getUser();
        if (currentUser != null) {
            return currentUser.getLanguagePreference();
        } else {
            return LanguageUtil.getCurrentLanguageCode(this);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_term_conditions);

        setupToolbar();
        loadContent();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void loadContent() {
        String appName = getString(R.string.tw_app_url);
        // Example: for a user whose preference is es, the result is the base URL, then /info/ with
        // the fixed name, then /term_of_service?language_preference=es.
        String url = TwineCredentials.apiBaseUrl + String.format(Locale.US, "/info/%s/term_of_service", "venezuelacupid") + "?language_preference=" + getPageUrl();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutWebContent, WebViewFragment.newInstance(url), WebViewFragment.class.getName())
                .commitAllowingStateLoss();

        try {
            // Flag 0 asks for basic package info only; if the lookup fails, the stack trace is
            // printed and the title keeps whatever the layout set.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            binding.titleView.setText(String.format(Locale.US, "%s %s", appName, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
