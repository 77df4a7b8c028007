/*
 * Builds the AppComponent implementation. Builder collects the required AppModule, and build()
 * checks that it was set before constructing AppComponentImpl. The implementation wraps the
 * module's repository factories in DoubleCheck providers, so each repository is created on first
 * request and the same instance is returned on every later call. The Application is fetched from
 * the module on each call and is not cached.
 */
package com.mingle.twine.injection.component;

import android.app.Application;

import com.mingle.twine.injection.module.AppModule;
import com.mingle.twine.injection.module.AppModule_ProvideAppRepositoryFactory;
import com.mingle.twine.injection.module.AppModule_ProvideApplicationFactory;
import com.mingle.twine.injection.module.AppModule_ProvideUserRepositoryFactory;
import com.mingle.twine.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never passed to the builder.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;

    private Provider appRepositoryProvider;

    private Provider userRepositoryProvider;

    private final AppModule module;


    private AppComponentImpl(AppModule module) {
      this.module = module;
      initialize(module);
    }

    private void initialize(final AppModule module) {
      // DoubleCheck memoizes: the first get() runs the factory, and later calls return that
      // instance, matching the component's @Singleton scope.
      this.appRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAppRepositoryFactory.create(module));
      this.userRepositoryProvider = DoubleCheck.provider(AppModule_ProvideUserRepositoryFactory.create(module));
    }

    @Override
    public UserRepository userRepository() {
      // The cast is needed because the providers are held as raw types.
      return (UserRepository) userRepositoryProvider.get();
    }

    @Override
    public Application application() {
      // Delegates to the module on every call, with no caching provider in between.
      return AppModule_ProvideApplicationFactory.provideApplication(module);
    }
  }
}
