/*
 * Sets the viewModelProvider field of an EditProfileLifestyleFragment. Each injectMembers call
 * gets a value from the Provider kept since construction and gives it to the static
 * injectViewModelFactory, which writes it straight into the fragment's field. The static method
 * can also be used alone with a value already at hand.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileLifestyleFragment_MembersInjector implements MembersInjector<EditProfileLifestyleFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileLifestyleFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileLifestyleFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileLifestyleFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
