/*
 * Fills the fragment's viewModelProvider field from a Provider, asking it for a value on each
 * injectMembers call. The static method lets the same assignment be made without an instance of
 * this class.
 */
package com.mingle.twine.fragments.inbox;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class InboxBlockedUsersFragment_MembersInjector implements MembersInjector<InboxBlockedUsersFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public InboxBlockedUsersFragment_MembersInjector(
      Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(InboxBlockedUsersFragment instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(InboxBlockedUsersFragment instance,
      ViewModelProvider viewModelProvider) {
    // Direct assignment works because the field is package-visible and this class shares its
    // package.
    instance.viewModelProvider = viewModelProvider;
  }
}
