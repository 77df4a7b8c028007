/*
 * Creates the Giphy API service, taking the base URL from a system property when set, with every
 * request sending giphy_key as api_key.
 */
package com.mingle.sticker.data;

import com.mingle.sticker.data.giphy.GiphyApiService;

import retrofit2.Retrofit;

public class UtilsApi {

    @SuppressWarnings("SameParameterValue")
    public static GiphyApiService createGiphyService(String giphy_key) {
        String BASE_URL = System.getProperty("twine.giphy.url", "https://api.giphy.com");
        Retrofit retrofit = RetrofitClient.create(BASE_URL, giphy_key);
        return retrofit.create(GiphyApiService.class);
    }
}
