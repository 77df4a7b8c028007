/*
 * Supplies AppRepository through a Factory bound to one AppModule instance, which is passed to the
 * constructor or to create. get() forwards to provideAppRepository, which calls the module's
 * getAppRepository and throws NullPointerException via checkNotNullFromProvides if that returns
 * null.
 */
package com.mingle.twine.injection.module;

import com.mingle.twine.repository.AppRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppRepositoryFactory implements Factory<AppRepository> {
    private final AppModule module;

    public AppModule_ProvideAppRepositoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppRepository get() {
        return provideAppRepository(module);
    }

    /**
     * Static creation helper, equivalent to the constructor, so callers can build the factory
     * without using new directly.
     */
    public static AppModule_ProvideAppRepositoryFactory create(AppModule module) {
        return new AppModule_ProvideAppRepositoryFactory(module);
    }

    /**
     * Static form used when a caller already holds the module and needs only the value, not a
     * Factory object.
     */
    public static AppRepository provideAppRepository(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getAppRepository());
    }
}
