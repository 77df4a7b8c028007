package com.mingle.twine.fragments.notification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<ViewModelProvider> viewModelProvider1Provider;

  public NotificationsFragment_MembersInjector(Provider<ViewModelProvider> viewModelProvider1Provider) {
    this.viewModelProvider1Provider = viewModelProvider1Provider;
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    injectViewModel(instance, viewModelProvider1Provider.get());
  }

  public static void injectViewModel(NotificationsFragment instance, ViewModelProvider viewModelProvider1) {
    instance.viewModelProvider = viewModelProvider1;
  }
}
