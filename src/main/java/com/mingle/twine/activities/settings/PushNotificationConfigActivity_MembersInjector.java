package com.mingle.twine.activities.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PushNotificationConfigActivity_MembersInjector implements MembersInjector<PushNotificationConfigActivity> {
  public static void injectViewModelProvider(PushNotificationConfigActivity instance,
      ViewModelProvider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
