/*
 * Dagger factory for EditProfileTagViewModel. It keeps an Application provider and a
 * UserRepository provider, and get() resolves both and hands them to newInstance, which runs the
 * constructor.
 */
package com.mingle.twine.viewmodels;

import android.app.Application;

import com.mingle.twine.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileTagViewModel_Factory implements Factory<EditProfileTagViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileTagViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Both providers are read again on each call and a new view model comes back every time.
  @Override
  public EditProfileTagViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Wraps the providers; reading them waits until get().
  public static EditProfileTagViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileTagViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Takes the two dependencies directly, in the constructor's order.
  public static EditProfileTagViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileTagViewModel(application, userRepository);
  }
}
