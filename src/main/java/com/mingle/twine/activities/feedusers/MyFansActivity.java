/*
 * Shows the fans list under a header with the user's credit count. createIntent stores a tracking
 * screen name as an extra, which initContent reads back and forwards to
 * MyFansFragment.newInstance. initContent binds the layout with a MyFansViewModel, wires the close
 * image and the credits area, and reuses or creates the fragment. onStart refreshes the credit
 * count from the cached user, and onActivityReenter asks the fragment to prepare its
 * shared-element transition.
 */
package com.mingle.twine.activities.feedusers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityMyFansBinding;
import com.mingle.twine.fragments.feedusers.MyFansFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.viewmodels.MyFansViewModel;

public class MyFansActivity extends BaseTwineActivity {

  public static Intent createIntent(Context context, String trackingScreenName) {
    Intent intent = new Intent(context, MyFansActivity.class);
    // This key must match the string initContent reads back from the extras.
    intent.putExtra("KEY_TRACKING_SCREEN_NAME", trackingScreenName);
    return intent;
  }

  private ActivityMyFansBinding binding;

  private MyFansFragment fansFragment;

  private String trackingScreenName;

  private void setupViews() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    binding.imageView.setOnClickListener(this::onBackClicked);
    binding.contentLayout.setOnClickListener(this::onGetCoinsClicked);
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void onGetCoinsClicked(View view) {
    Intent intent = GetCoinsActivity.createIntent(this, "fans");
    startActivity(intent);
  }

  private void updateFansCount() {
    UserDataManager dataManager = UserDataManager.INSTANCE;
    User user = dataManager.getUser();
    if (user != null) {
      // Shows the credit balance as plain digits, so a user with 25 credits sees "25". A null user
      // leaves the text unchanged.
      binding.titleText.setText(String.valueOf(user.getCredits()));
    }
  }

  @Override
  protected void initContent(Bundle savedState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_my_fans);
    // A lifecycle owner lets the layout's LiveData expressions on the bound view model update on
    // their own.
    binding.setLifecycleOwner(this);

    // A ViewModelProvider scoped to this activity returns the same MyFansViewModel across
    // configuration changes.
    MyFansViewModel viewModel = new ViewModelProvider(this).get(MyFansViewModel.class);
    binding.setViewModel(viewModel);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      trackingScreenName = bundle.getString("KEY_TRACKING_SCREEN_NAME");
    }

    setupViews();
    // On recreation the restored fragment is found by tag. replace then runs only when none
    // exists, so restored state is not overwritten.
    if (savedState != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      String tag = MyFansFragment.class.getSimpleName();
      Fragment fragment = fragmentManager.findFragmentByTag(tag);
      if (fragment instanceof MyFansFragment) {
        fansFragment = (MyFansFragment) fragment;
      }
    }

    if (fansFragment == null) {
      fansFragment = MyFansFragment.newInstance(trackingScreenName);
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.layoutContent, fansFragment, MyFansFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    }
  }

  @Override
  public void onActivityReenter(int resultCode, Intent data) {
    if (fansFragment != null) {
      fansFragment.prepareSharedElementTransition();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Running on every start means the count is read again when the user returns from another
    // screen, such as GetCoinsActivity.
    updateFansCount();
  }
}
