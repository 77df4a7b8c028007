/*
 * Shows the FAQ page in a web view, reusing the tutorial layout. initContent sets up the toolbar,
 * then puts a WebViewFragment for the FAQ URL into layoutContent.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityTutorialBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.net.credentials.TwineCredentials;

import java.util.Locale;

public class FAQActivity extends BaseTwineActivity {
    private ActivityTutorialBinding binding;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The listener is set after setSupportActionBar so it replaces the navigation handling
        // that call installs; the navigation button then acts like the back button.
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(final View v) {
        onBackPressed();
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_tutorial);

        setupToolbar();

        // No language parameter is added here: the URL is just apiBaseUrl followed by
        // /info/venezuelacupid/faq.
        final String url = String.format(Locale.US, "%s/info/%s/faq",
                TwineCredentials.apiBaseUrl, "venezuelacupid");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, WebViewFragment.newInstance(url),
                        WebViewFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
