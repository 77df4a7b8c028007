/*
 * Dagger members injector that sets InboxFragment's package-visible viewModelProvider field from a
 * Provider.
 */
package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public InboxFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // Calls get once per injected instance, so each fragment gets whatever the provider returns at
    // injection time.
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * Lets a component assign an already obtained ViewModelProvider without going through the
   * Provider.
   */
  public static void injectViewModelProvider(InboxFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
