/*
 * Assigns the viewModelProvider field of an EditProfileReligionFragment. On each injectMembers
 * call a value is taken from the Provider kept since the constructor and passed to the static
 * injectViewModelFactory, which writes it into the fragment's field. The static method also works
 * alone with a ready value.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileReligionFragment_MembersInjector implements MembersInjector<EditProfileReligionFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileReligionFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileReligionFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileReligionFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
