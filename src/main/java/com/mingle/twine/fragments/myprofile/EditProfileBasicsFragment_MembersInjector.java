/*
 * Fills the viewModelProvider field of an EditProfileBasicsFragment. injectMembers asks the
 * Provider held since construction for a value on every call and passes it to the static
 * injectViewModelFactory, which writes that value into the field. The static method can also be
 * called directly with a ready value.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileBasicsFragment_MembersInjector implements MembersInjector<EditProfileBasicsFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileBasicsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileBasicsFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileBasicsFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
