/*
 * Dagger factory for EditProfileRelationshipViewModel. It holds providers for the Application and
 * the UserRepository, and get() draws one value from each and passes them through newInstance to
 * the two-argument constructor.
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
public final class EditProfileRelationshipViewModel_Factory implements Factory<EditProfileRelationshipViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileRelationshipViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Each call reads both providers once more and builds a separate view model, so no instance is
  // shared by this factory.
  @Override
  public EditProfileRelationshipViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Wraps the two providers; none is read at creation.
  public static EditProfileRelationshipViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileRelationshipViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // The parameter order, Application then UserRepository, follows the constructor it calls.
  public static EditProfileRelationshipViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileRelationshipViewModel(application, userRepository);
  }
}
