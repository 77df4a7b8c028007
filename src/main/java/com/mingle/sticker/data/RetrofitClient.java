/*
 * Builds Retrofit instances whose OkHttp client adds an api_key query parameter to each outgoing
 * request. create assembles the client from three interceptors plus timeouts, and buildRetrofit
 * wraps it with Gson conversion and RxJava2 call adapters for the given base URL. Each create call
 * builds its own client and key.
 */
package com.mingle.sticker.data;

import com.mingle.global.net.MaintenanceInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit buildRetrofit(String base_url, OkHttpClient okHttpClient) {

        return new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @SuppressWarnings("SameParameterValue")
    public static Retrofit create(String base_url, String api_key) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in the order added, so logging and MaintenanceInterceptor see the
        // request already carrying the key.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(apiKeyInterceptor(api_key))
                .addInterceptor(logging)
                .addInterceptor(new MaintenanceInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        return buildRetrofit(base_url, okHttpClient);
    }


    /**
     * Rebuilds the request with only its URL changed; for example a request for
     * /v1/gifs/search?q=cat goes out as /v1/gifs/search?q=cat&api_key= followed by the key.
     * addQueryParameter appends, so a URL that already has api_key ends up with two.
     */
    private static Response addApiKey(String api_key, Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // Add the API key as a query parameter
        HttpUrl.Builder urlBuilder = original.url().newBuilder();
        urlBuilder.addQueryParameter("api_key", api_key);

        Request.Builder requestBuilder = original.newBuilder().url(urlBuilder.build());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    private static Interceptor apiKeyInterceptor(String api_key) {
        // The lambda captures api_key, so each client keeps the key it was created with.
        return chain -> addApiKey(api_key, chain);
    }

}
