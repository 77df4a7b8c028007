/*
 * Fills MeetFragment's viewModelProvider field when injectMembers is called, asking its Provider
 * for a value on every call.
 */
package com.mingle.twine.fragments;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MeetFragment_MembersInjector implements MembersInjector<MeetFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public MeetFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MeetFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

    /**
     * Writes the package-private field directly, which works because this class shares the
     * fragment's package.
     */
    public static void injectViewModelProvider(
            MeetFragment instance, ViewModelProvider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
