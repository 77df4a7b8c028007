/*
 * Dagger members injector for BaseActivity. Its injectMembers() does nothing, so this class never
 * sets the @Inject viewModelFactory field.
 */
package com.mingle.twine.base.views;

import androidx.databinding.ViewDataBinding;

import com.mingle.twine.base.viewmodels.BaseViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector<V extends ViewDataBinding, M extends BaseViewModel>
    implements MembersInjector<BaseActivity<V, M>> {
  @Override
  public void injectMembers(BaseActivity<V, M> instance) {
  }
}
