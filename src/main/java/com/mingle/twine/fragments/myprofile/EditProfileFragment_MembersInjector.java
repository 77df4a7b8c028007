/*
 * Sets the viewModelProvider field on an EditProfileFragment. On each injectMembers call the
 * stored Provider is asked for a value, which the static injectViewModelFactory assigns to the
 * fragment's field. That static method also works on its own when a value is already at hand.
 */
package com.mingle.twine.fragments.myprofile;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public EditProfileFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    injectViewModelFactory(instance, viewModelProvider.get());
  }

  public static void injectViewModelFactory(EditProfileFragment instance,
      ViewModelProvider viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
