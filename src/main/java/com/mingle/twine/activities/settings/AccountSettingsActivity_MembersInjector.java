/*
 * Dagger members injector for AccountSettingsActivity. injectMembers asks the held Provider for a
 * ViewModelProvider each time it runs and assigns it straight to the activity's viewModelProvider
 * field, which is why that field is package-private. The static setter lets a component assign a
 * value directly.
 */
package com.mingle.twine.activities.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AccountSettingsActivity_MembersInjector implements MembersInjector<AccountSettingsActivity> {
  private final javax.inject.Provider<ViewModelProvider> viewModelProviderProvider;

  public AccountSettingsActivity_MembersInjector(
      javax.inject.Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(AccountSettingsActivity instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(AccountSettingsActivity instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
