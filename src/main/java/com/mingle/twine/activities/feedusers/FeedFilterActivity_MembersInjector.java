/*
 * Dagger-generated injector for FeedFilterActivity. injectMembers pulls a ViewModelProvider from
 * the stored Provider and hands it to the static injectViewModelFactory, which assigns the
 * activity's @Inject field.
 */
package com.mingle.twine.activities.feedusers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FeedFilterActivity_MembersInjector implements MembersInjector<FeedFilterActivity> {
  @Override
  public void injectMembers(FeedFilterActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FeedFilterActivity instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The Provider is set once at construction, and get is called once for each injectMembers call.
   */
  private final javax.inject.Provider<ViewModelProvider> viewModelFactoryProvider;

  private FeedFilterActivity_MembersInjector(
      javax.inject.Provider<ViewModelProvider> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
