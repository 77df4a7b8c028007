/*
 * Supplies UserRepository through a Factory tied to the AppModule given at construction or to
 * create. get() forwards to provideUserRepository, which calls the module and rejects null with
 * NullPointerException.
 */
package com.mingle.twine.injection.module;

import com.mingle.twine.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
    private final AppModule module;

    public AppModule_ProvideUserRepositoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public UserRepository get() {
        // No caching happens here, and the module builds a new UserRepository each time, so every
        // get() yields a distinct repository.
        return provideUserRepository(module);
    }

    /**
     * Static creation helper matching the constructor.
     */
    public static AppModule_ProvideUserRepositoryFactory create(AppModule module) {
        return new AppModule_ProvideUserRepositoryFactory(module);
    }

    public static UserRepository provideUserRepository(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getUserRepository());
    }
}
