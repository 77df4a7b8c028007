/*
 * Assigns the viewModelProvider field of an EditProfileInterestFragment. Every injectMembers call
 * takes a value from the Provider given at construction and passes it to the static
 * injectViewModelFactory, which writes it into the fragment's field. The static method can be
 * called alone with a value already obtained.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileInterestFragment_MembersInjector implements MembersInjector<EditProfileInterestFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileInterestFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileInterestFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileInterestFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
