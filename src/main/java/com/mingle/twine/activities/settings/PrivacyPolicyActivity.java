/*
 * Shows the privacy policy in a WebViewFragment under a toolbar. The page address carries a
 * language preference: the loaded user's when there is one, otherwise the app's current language
 * code.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityPrivacyPolicyBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtil;

import java.util.Locale;

public class PrivacyPolicyActivity extends BaseTwineActivity {

    private ActivityPrivacyPolicyBinding binding;

    @Override
    protected void initContent(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        setupToolbar();

        String language;

        User currentUser = UserDataManager.INSTANCE.getUser();
        if (currentUser != null) {
            language = currentUser.getLanguagePreference();
        } else {
            language = LanguageUtil.getCurrentLanguageCode(this);
        }
        // Locale.US keeps the formatting independent of the device locale; the language code goes
        // in as the language_preference query value.
        String url = String.format(Locale.US, "https://www.app.example/privacy?language_preference=%s", language);

        // replace swaps out any fragment already in contentLayout; commitAllowingStateLoss lets
        // the commit proceed even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentLayout, WebViewFragment.newInstance(url), WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow and hides the title text.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

}
