/*
 * Shows a web page full-screen: start() puts the URL into the launching intent under the "url"
 * extra, and initContent() reads it back and passes it to a WebViewFragment placed in the
 * layoutContent container. The toolbar becomes the action bar with its title hidden, the close
 * button finishes the activity, and this screen reports ads as disabled.
 */
package com.mingle.twine.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityWebViewBinding;
import com.mingle.twine.fragments.webview.WebViewFragment;

public class WebViewActivity extends BaseTwineActivity {
  private ActivityWebViewBinding binding;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayShowTitleEnabled(false);
    }
  }

  private void onCloseClicked(View view) {
    finish();
  }

  public static void start(Context context, String url) {
    Intent starter = new Intent(context, WebViewActivity.class);
    starter.putExtra("url", url);
    context.startActivity(starter);
  }

  @Override
  protected boolean isAdsEnabled() {
    return false;
  }

  @Override
  protected void initContent(Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    setupToolbar();
    String url = getIntent().getStringExtra("url");
    // commitAllowingStateLoss commits even when the activity state was already saved; the fragment
    // transaction may then be lost on restore instead of throwing.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.layoutContent, WebViewFragment.newInstance(url))
        .commitAllowingStateLoss();
    binding.closeButton.setOnClickListener(this::onCloseClicked);
  }
}
