/*
 * Supplies Gson through a Factory. get() forwards to provideGson, which calls
 * NetworkModule.provideGson() and turns a null result into NullPointerException via
 * checkNotNullFromProvides, so consumers never receive null.
 */
package com.mingle.twine.injection.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
    private NetworkModule module;

    @Override
    public Gson get() {
        return provideGson(module);
    }

    public static Gson provideGson(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGson());
    }
}
