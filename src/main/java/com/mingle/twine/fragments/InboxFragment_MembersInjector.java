package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public InboxFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(InboxFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
