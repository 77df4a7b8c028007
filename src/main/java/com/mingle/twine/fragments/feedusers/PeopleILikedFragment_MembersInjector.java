/*
 * Dagger-generated members injector for PeopleILikedFragment. injectMembers takes a
 * ViewModelProvider from the supplied Provider and writes it into the fragment's viewModelProvider
 * field through the static helper, which generated component code can also call directly.
 */
package com.mingle.twine.fragments.feedusers;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PeopleILikedFragment_MembersInjector implements MembersInjector<PeopleILikedFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public PeopleILikedFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(PeopleILikedFragment instance) {
    // Calls get() once per injection. Whether each fragment receives the same instance depends on
    // how that provider is bound.
    PeopleILikedFragment_MembersInjector.injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(PeopleILikedFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
