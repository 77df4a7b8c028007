/*
 * Dagger factory for InboxViewModel that holds a single Application provider; get() reads it and
 * passes the result to newInstance, which calls the one-argument constructor.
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
public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<Application> applicationProvider;

  public InboxViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // Each call reads the provider again and builds a new view model; nothing is kept.
  @Override
  public InboxViewModel get() {
    return newInstance(applicationProvider.get());
  }

  // Wraps the provider without reading it.
  public static InboxViewModel_Factory create(Provider<Application> applicationProvider) {
    return new InboxViewModel_Factory(applicationProvider);
  }

  public static InboxViewModel newInstance(Application application) {
    return new InboxViewModel(application);
  }
}
