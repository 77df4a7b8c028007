/*
 * Fills AccountSettingsFragment's viewModelProvider field for Dagger: injectMembers pulls one
 * value from the held Provider and passes it to the static setter, which writes the field
 * directly.
 */
package com.mingle.twine.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  // Supplied by the component when the injector is constructed; each injectMembers call asks it
  // for a value.
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public AccountSettingsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(AccountSettingsFragment instance,
      ViewModelProvider viewModelProvider) {
    // A plain field write, which compiles because the fragment's field is package-private in this
    // same package.
    instance.viewModelProvider = viewModelProvider;
  }
}
