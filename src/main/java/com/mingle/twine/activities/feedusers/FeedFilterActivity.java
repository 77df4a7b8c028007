/*
 * Hosts the feed filter editor. initContent binds the layout and toolbar, injects viewModelFactory
 * through a Dagger component, observes FeedFilterViewModel's dirty, error and saving LiveData,
 * then attaches a FeedFilterFragment. The apply menu item is visible only while the dirty state is
 * true, and tapping it calls save. The saving flag drives the progress dialog, and the error event
 * either shows an error dialog or, when it carries null, closes the screen with RESULT_OK.
 * Injection has to finish before viewModelFactory is read.
 */
package com.mingle.twine.activities.feedusers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityFeedFilterBinding;
import com.mingle.twine.fragments.feedusers.FeedFilterFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.viewmodels.FeedFilterViewModel;

import javax.inject.Inject;

public class FeedFilterActivity extends BaseTwineActivity {

  @Inject
  ViewModelProvider viewModelFactory;

  private ActivityFeedFilterBinding binding;

  private FeedFilterFragment fragment;
  private FeedFilterViewModel viewModel;
  private MenuItem applyMenuItem;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  private void updateApplyVisibility(Boolean isDirty) {
    // applyMenuItem is null until onCreateOptionsMenu runs, so dirty-state updates that arrive
    // earlier are skipped here. onCreateOptionsMenu reads the current value itself.
    if (isDirty != null && applyMenuItem != null) {
      applyMenuItem.setVisible(isDirty);
    }
  }

  private void showError(Throwable error) {
    // A non-null error keeps the screen open with a dialog. A null event is treated as a finished
    // save, so the result is set and the activity ends.
    if (error != null) {
      String message = TwineApplication.getInstance().getRetrofitHelper().getErrorMessage(error);
      TwineDialogHelper.showErrorDialog(getCurrentActivity(), message, null);
      return;
    }
    setResult(Activity.RESULT_OK);
    finish();
  }

  private void handleLoadingState(Boolean isSaving) {
    if (isSaving) {
      showProgressDialog(false);
    } else {
      hideProgressDialog();
    }
  }

  @Override
  protected void initContent(Bundle savedState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_filter);
    setupToolbar();
    DaggerConfigPersistentComponent.builder()
        .appComponent(TwineApplication.getInstance().getAppComponent())
        .build()
        .activityComponent(new ActivityModule(this))
        .injectFeedFilterActivity(this);

    viewModel = viewModelFactory.get(FeedFilterViewModel.class);
    viewModel.getDirtyState().observe(this, this::updateApplyVisibility);
    viewModel.getErrorEvent().observe(this, this::showError);
    viewModel.getSavingLiveData().observe(this, this::handleLoadingState);

    // After recreation the fragment manager has already restored the old fragment. It is found by
    // its class-name tag so that a second copy is not added.
    if (savedState != null) {
      Fragment foundFragment = getSupportFragmentManager().findFragmentByTag(FeedFilterFragment.class.getSimpleName());
      if (foundFragment instanceof FeedFilterFragment) {
        fragment = (FeedFilterFragment) foundFragment;
      }
    }
    if (fragment == null) {
      fragment = new FeedFilterFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.layoutContent, fragment, FeedFilterFragment.class.getSimpleName())
          .commitAllowingStateLoss();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.tw_menu_apply, menu);
    applyMenuItem = menu.findItem(R.id.action_apply);
    // Boolean.TRUE.equals treats a null dirty value, such as before the view model has posted
    // anything, as hidden.
    applyMenuItem.setVisible(viewModel != null && Boolean.TRUE.equals(viewModel.getDirtyState().getValue()));
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_apply && viewModel != null) {
      viewModel.save();
    }
    // Every item, including apply, is still passed to the superclass.
    return super.onOptionsItemSelected(item);
  }
}
