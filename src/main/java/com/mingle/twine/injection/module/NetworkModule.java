/*
 * Builds the Gson and Retrofit used for API calls. Gson maps camelCase fields to
 * lower_case_with_underscores JSON keys. Retrofit combines the given OkHttp client with that Gson
 * converter and an RxJava 2 call adapter, against the base URL in TwineCredentials.
 */
package com.mingle.twine.injection.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mingle.twine.net.credentials.TwineCredentials;

import dagger.Module;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    Gson provideGson() {
        // For example, a field named fromUserId is read and written as "from_user_id".
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(TwineCredentials.apiBaseUrl)
                .build();
    }
}
