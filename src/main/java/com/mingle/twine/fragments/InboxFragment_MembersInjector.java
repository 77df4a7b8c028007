package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  public static void injectViewModelProvider(InboxFragment instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
