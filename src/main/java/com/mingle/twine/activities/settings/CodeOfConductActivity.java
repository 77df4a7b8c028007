/*
 * Shows the code of conduct page in a web view. initContent inflates the layout and sets up the
 * toolbar from the binding. loadCodeOfConductPage then builds the URL with a language query
 * parameter and puts a WebViewFragment for it into layoutWebContent.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityCodeOfConductBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.LanguageUtil;

import java.util.Locale;

public class CodeOfConductActivity extends BaseTwineActivity {
    private ActivityCodeOfConductBinding binding;

    /**
     * Uses the signed-in user's stored preference; without a current user it falls back to the
     * app's current language code.
     */
    private String getLanguagePreference() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            return user.getLanguagePreference();
        } else {
            return LanguageUtil.getCurrentLanguageCode(this);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void loadCodeOfConductPage() {
        getString(R.string.tw_app_url);
        // For language es the URL is apiBaseUrl followed by
        // /info/venezuelacupid/code_of_conduct?language_preference=es. The code is appended
        // without URL encoding.
        final String url = TwineCredentials.apiBaseUrl
                + String.format(Locale.US,
                "/info/%s/code_of_conduct",
                "venezuelacupid") + "?language_preference=" + getLanguagePreference();
        // commitAllowingStateLoss lets the commit go ahead even after state was saved, at the cost
        // that the change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutWebContent, WebViewFragment.newInstance(url),
                        WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_code_of_conduct);
        setupToolbar();
        loadCodeOfConductPage();
    }
}
