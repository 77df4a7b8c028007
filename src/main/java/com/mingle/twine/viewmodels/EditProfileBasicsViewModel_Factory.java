/*
 * Dagger factory for EditProfileBasicsViewModel. Two stored providers, one for the Application and
 * one for the UserRepository, are read inside get(), and the values flow through newInstance into
 * the view model's constructor.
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
public final class EditProfileBasicsViewModel_Factory implements Factory<EditProfileBasicsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileBasicsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // A new view model comes back on each call, since both providers are read every time and nothing
  // is stored.
  @Override
  public EditProfileBasicsViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Builds the factory from the two providers; no value is fetched yet.
  public static EditProfileBasicsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileBasicsViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Bypasses the providers when both dependencies are already at hand.
  public static EditProfileBasicsViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileBasicsViewModel(application, userRepository);
  }
}
