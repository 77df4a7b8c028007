package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MeetFragment_MembersInjector implements MembersInjector<MeetFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public MeetFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(MeetFragment instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

    public static void injectViewModelProvider(
            MeetFragment instance, ViewModelProvider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
