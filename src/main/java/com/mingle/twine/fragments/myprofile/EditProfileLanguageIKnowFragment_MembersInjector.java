/*
 * Fills the viewModelProvider field of an EditProfileLanguageIKnowFragment. injectMembers asks the
 * Provider stored by the constructor for a value on each call and forwards it to the static
 * injectViewModelFactory, which assigns it to the fragment's field. Code holding a ready value can
 * call that static method by itself.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileLanguageIKnowFragment_MembersInjector implements MembersInjector<EditProfileLanguageIKnowFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileLanguageIKnowFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileLanguageIKnowFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileLanguageIKnowFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
