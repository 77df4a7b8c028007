/*
 * Fills FeedFilterFragment's package-visible viewModelProvider field. injectMembers takes a value
 * from the stored Provider on each call and passes it to the static injectViewModelProvider, which
 * assigns the field directly. The fragment needs the field set before onViewCreated calls
 * viewModelProvider.get.
 */
package com.mingle.twine.fragments.feedusers;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FeedFilterFragment_MembersInjector implements MembersInjector<FeedFilterFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public FeedFilterFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(FeedFilterFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(FeedFilterFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
