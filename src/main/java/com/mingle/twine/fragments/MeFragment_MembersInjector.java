/*
 * Dagger members injector that writes a ViewModelProvider into MeFragment's package-visible
 * viewModelProvider field.
 */
package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public MeFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MeFragment instance) {
    // Calls get once per injected instance, so each fragment receives whatever the provider
    // returns at that moment.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * Lets a component assign an already obtained ViewModelProvider directly.
   */
  public static void injectViewModelProvider(MeFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
