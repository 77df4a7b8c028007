/*
 * Retrofit endpoints for Giphy search and trending; size becomes the limit parameter and page the
 * offset, so page counts items, not pages.
 */
package com.mingle.sticker.data.giphy

import com.mingle.sticker.models.Giphy

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface GiphyApiService {

    @GET("/v1/gifs/search")
    fun search(@Query("q") query: String, @Query("limit") size: Int, @Query("offset") page: Int): Single<Giphy>

    @GET("/v1/gifs/trending")
    fun trending(@Query("limit") size: Int, @Query("offset") page: Int): Single<Giphy>
}
