/*
 * Generic base for data-bound screens whose view model class is the second type argument M of the
 * subclass's superclass declaration. initContent() runs in a fixed order. initComponent() picks a
 * per-instance id and a cached ConfigPersistentComponent and passes its activity component to the
 * subclass's inject(). The layout from getLayoutId() is then inflated, and only after that is the
 * view model fetched, because viewModelFactory must already be set. The id is saved in
 * onSaveInstanceState, so an activity recreated after a configuration change finds the same
 * component in the static cache. onDestroy drops the entry only when the activity is not being
 * recreated.
 */
package com.mingle.twine.base.views;

import android.os.Bundle;

import androidx.collection.LongSparseArray;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.base.viewmodels.BaseViewModel;
import com.mingle.twine.injection.component.ActivityComponent;
import com.mingle.twine.injection.component.ConfigPersistentComponent;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.ActivityModule;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

public abstract class BaseActivity<V extends ViewDataBinding, M extends BaseViewModel>
    extends BaseTwineActivity {

  private static final AtomicLong nextActivityId = new AtomicLong(0);
  private static final LongSparseArray<ConfigPersistentComponent> componentCache =
      new LongSparseArray<>();
  protected BaseViewModel viewModel;
  protected ViewDataBinding binding;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  private long activityId;

  private void initComponent(Bundle savedInstanceState) {
    // A restored id reuses the earlier instance's cache slot; a fresh launch takes the next
    // counter value, for example 0, 1 and 2 across three launches in one process.
    activityId =
        savedInstanceState != null ? savedInstanceState.getLong("KEY_ACTIVITY_ID") :
            nextActivityId.getAndIncrement();

    ConfigPersistentComponent component = componentCache.get(activityId);
    if (component == null) {
      component = DaggerConfigPersistentComponent.builder()
          .appComponent(TwineApplication.getInstance().getAppComponent())
          .build();
      componentCache.put(activityId, component);
    } else {
      component = componentCache.get(activityId);
    }
    inject(component.activityComponent(new ActivityModule(this)));
  }

  private void onLoadingChanged(Boolean isLoading) {
    // Both null and false dismiss the dialog; only true shows it.
    if (isLoading != null && isLoading) {
      showProgressDialog(false);
    } else {
      dismissProgressDialog();
    }
  }

  private Class getViewModelClass() {
    if (getClass().getGenericSuperclass() == null) {
      return null;
    }
    // Index 1 is M. The immediate superclass of the runtime class must be parameterized with a
    // concrete class at that position; otherwise the ParameterizedType cast or the Class cast
    // throws.
    return (Class) ((ParameterizedType) getClass()
        .getGenericSuperclass()).getActualTypeArguments()[1];
  }

  protected ViewDataBinding inflateBinding(int layoutId) {
    return DataBindingUtil.setContentView(this, layoutId);
  }

  @Override
  protected void initContent(Bundle savedInstanceState) {
    initComponent(savedInstanceState);
    binding = inflateBinding(getLayoutId());

    viewModel = (BaseViewModel) new ViewModelProvider(this, viewModelFactory).get(getViewModelClass());
    // Loading flags posted by the view model drive the progress dialog for as long as this
    // activity's lifecycle is active.
    viewModel.getEvents().observe(this, this::onLoadingChanged);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("KEY_ACTIVITY_ID", activityId);
  }

  @Override
  protected void onDestroy() {
    if (!isChangingConfigurations()) {
      componentCache.remove(activityId);
    }
    super.onDestroy();
  }

  protected abstract int getLayoutId();

  protected abstract void inject(ActivityComponent activityComponent);
}
