/*
 * Fills the viewModelProvider field of an EditProfileGeneralFragment. injectMembers asks the
 * Provider kept from the constructor for a value each time and hands it to the static
 * injectViewModelFactory, which stores it in that field. Callers that already hold a value can use
 * the static method directly.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileGeneralFragment_MembersInjector implements MembersInjector<EditProfileGeneralFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileGeneralFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileGeneralFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileGeneralFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
