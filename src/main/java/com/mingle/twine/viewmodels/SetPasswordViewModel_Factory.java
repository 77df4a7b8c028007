/*
 * Dagger factory for SetPasswordViewModel with one Application provider. get() reads it and
 * newInstance forwards the value to the one-argument constructor.
 */
package com.mingle.twine.viewmodels;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPasswordViewModel_Factory implements Factory<SetPasswordViewModel> {
  private final Provider<Application> applicationProvider;

  public SetPasswordViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // Every call reads the provider afresh and builds a new view model; nothing is stored between
  // calls.
  @Override
  public SetPasswordViewModel get() {
    return newInstance(applicationProvider.get());
  }

  // Only wraps the provider; it is read later in get().
  public static SetPasswordViewModel_Factory create(Provider<Application> applicationProvider) {
    return new SetPasswordViewModel_Factory(applicationProvider);
  }

  public static SetPasswordViewModel newInstance(Application application) {
    return new SetPasswordViewModel(application);
  }
}
