/*
 * Fills the viewModelProvider field of an EditProfileRelationshipFragment. injectMembers asks the
 * Provider supplied at construction for a value on every call and hands it to the static
 * injectViewModelFactory, which stores it in the fragment's field. A caller that already holds a
 * value can call the static method directly.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileRelationshipFragment_MembersInjector implements MembersInjector<EditProfileRelationshipFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileRelationshipFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileRelationshipFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileRelationshipFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
