/*
 * Sets the viewModelProvider field on an EditProfileTagFragment. injectMembers asks the stored
 * Provider for a value each time and passes it to the static injectViewModelFactory, which assigns
 * it to the fragment's field. That static method can also be called directly when a value is
 * already available.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileTagFragment_MembersInjector implements MembersInjector<EditProfileTagFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileTagFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileTagFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileTagFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
