/*
 * Dagger factory for PeopleILikedViewModel with a single Application provider. get() reads it and
 * hands the value to newInstance, which calls the one-argument constructor.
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
public final class PeopleILikedViewModel_Factory implements Factory<PeopleILikedViewModel> {
  private final Provider<Application> applicationProvider;

  public PeopleILikedViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // The provider is read again on each call and a separate view model is returned every time.
  @Override
  public PeopleILikedViewModel get() {
    return newInstance(applicationProvider.get());
  }

  // Wraps the provider; nothing is read at this point.
  public static PeopleILikedViewModel_Factory create(Provider<Application> applicationProvider) {
    return new PeopleILikedViewModel_Factory(applicationProvider);
  }

  public static PeopleILikedViewModel newInstance(Application application) {
    return new PeopleILikedViewModel(application);
  }
}
