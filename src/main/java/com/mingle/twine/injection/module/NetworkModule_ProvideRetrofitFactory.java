/*
 * Supplies a Retrofit instance through a Factory. get() resolves an OkHttpClient and a Gson from
 * their providers, in that order, then provideRetrofit passes both to
 * NetworkModule.provideRetrofit and rejects a null result with NullPointerException.
 */
package com.mingle.twine.injection.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private NetworkModule module;

    private Provider<OkHttpClient> clientProvider;

    private Provider<Gson> gsonProvider;

    @Override
    public Retrofit get() {
        return provideRetrofit(module, clientProvider.get(), gsonProvider.get());
    }

    /**
     * Static form for callers that already hold the client and the Gson instance.
     */
    public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client, Gson gson) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, gson));
    }
}
