/*
 * Shows who viewed the user, under a header with the user's credit count. createIntent's tracking
 * screen name travels as an extra into ViewedMeFragment.newInstance. initContent binds the layout
 * and a ViewedMeViewModel, wires the close button and coins area, and reuses the fragment already
 * in the content container or creates one. onStart refreshes the credit count, and
 * onActivityReenter prepares the fragment's shared-element transition.
 */
package com.mingle.twine.activities.feedusers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityWhoViewedMeBinding;
import com.mingle.twine.fragments.feedusers.ViewedMeFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.viewmodels.ViewedMeViewModel;

public class WhoViewedMeActivity extends BaseTwineActivity {

  public static Intent createIntent(Context context, String trackingScreenName) {
    Intent intent = new Intent(context, WhoViewedMeActivity.class);
    intent.putExtra("KEY_TRACKING_SCREEN_NAME", trackingScreenName);
    return intent;
  }

  private ActivityWhoViewedMeBinding binding;

  private ViewedMeFragment viewedMeFragment;

  private String trackingScreenName;

  private void showViewedMeFragment() {
    viewedMeFragment = ViewedMeFragment.newInstance(trackingScreenName);
    // replace removes any other fragment in layoutContent. No tag is given, so later lookups go by
    // container id.
    getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, viewedMeFragment).commitAllowingStateLoss();
  }

  private void setupViews() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    binding.closeButton.setOnClickListener(this::onBackClicked);
    binding.coinsLayout.setOnClickListener(this::onGetCoinsClicked);
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void onGetCoinsClicked(View view) {
    Intent intent = GetCoinsActivity.createIntent(this, "viewed_me");
    startActivity(intent);
  }

  private void updateViewCount() {
    UserDataManager dataManager = UserDataManager.INSTANCE;
    User user = dataManager.getUser();
    if (user != null) {
      // The credit balance is shown as digits, e.g. 7 becomes "7". A null user leaves the previous
      // text in place.
      binding.coinsCountText.setText(String.valueOf(user.getCredits()));
    }
  }

  @Override
  protected void initContent(Bundle savedState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_who_viewed_me);
    binding.setLifecycleOwner(this);

    ViewedMeViewModel viewModel = new ViewModelProvider(this).get(ViewedMeViewModel.class);
    binding.setViewModel(viewModel);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      trackingScreenName = bundle.getString("KEY_TRACKING_SCREEN_NAME");
    }

    setupViews();
    // The fragment is looked up by container id, because showViewedMeFragment adds it without a
    // tag. On first creation nothing is found, and the else branch creates it.
    Fragment existing = getSupportFragmentManager().findFragmentById(R.id.layoutContent);
    if (existing instanceof ViewedMeFragment) {
      viewedMeFragment = (ViewedMeFragment) existing;
    } else {
      showViewedMeFragment();
    }
  }

  @Override
  public void onActivityReenter(int resultCode, Intent data) {
    // Stays null until initContent has found or created the fragment.
    if (viewedMeFragment != null) {
      viewedMeFragment.prepareSharedElementTransition();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on each start, so the count is re-read after the user comes back from GetCoinsActivity.
    updateViewCount();
  }
}
