/*
 * Dagger-generated injector that fills a NotificationsFragment's viewModelProvider field from a
 * Provider held since construction.
 */
package com.mingle.twine.fragments.notification;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public NotificationsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Each injection calls get() again, so the binding's scope decides whether fragments share one
    // ViewModelProvider.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static, so a generated component can assign the field without building this injector.
   */
  public static void injectViewModel(NotificationsFragment instance, ViewModelProvider viewModelProvider1) {
    instance.viewModelProvider = viewModelProvider1;
  }
}
