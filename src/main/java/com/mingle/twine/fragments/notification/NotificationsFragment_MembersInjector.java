package com.mingle.twine.fragments.notification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  public static void injectViewModel(NotificationsFragment instance, ViewModelProvider viewModelProvider1) {
    instance.viewModelProvider = viewModelProvider1;
  }
}
