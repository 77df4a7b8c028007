/*
 * Dagger-generated injector that fills DailySetOfLikeActivity's viewModelProvider field. Each
 * injectMembers call asks the stored Provider for a ViewModelProvider and passes it to the static
 * setter, which writes the field directly.
 */
package com.mingle.twine.activities.feedusers;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DailySetOfLikeActivity_MembersInjector implements MembersInjector<DailySetOfLikeActivity> {
  @Override
  public void injectMembers(DailySetOfLikeActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DailySetOfLikeActivity instance,
      ViewModelProvider viewModelFactory) {
    // A direct assignment, so the target field must be visible from this package.
    instance.viewModelProvider = viewModelFactory;
  }

  private final javax.inject.Provider<ViewModelProvider> viewModelFactoryProvider;

  private DailySetOfLikeActivity_MembersInjector(
      javax.inject.Provider<ViewModelProvider> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
