/*
 * Dagger members injector that fills the viewModelProvider field of an
 * IcebreakerGeneratorFragment. injectMembers takes a value from the held Provider on each call and
 * passes it to the static injectViewModelProvider, which can also be called directly with a value
 * already in hand.
 */
package com.mingle.twine.fragments.ai;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class IcebreakerGeneratorFragment_MembersInjector implements MembersInjector<IcebreakerGeneratorFragment> {
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public IcebreakerGeneratorFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(IcebreakerGeneratorFragment instance) {
    // Provider.get runs on every injection, so the fragment gets whatever the binding yields at
    // that moment; nothing is cached in this class.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(IcebreakerGeneratorFragment instance,
      ViewModelProvider viewModelProvider) {
    // The field is written directly, so it cannot be private in the fragment, and any earlier
    // value is overwritten.
    instance.viewModelProvider = viewModelProvider;
  }
}
