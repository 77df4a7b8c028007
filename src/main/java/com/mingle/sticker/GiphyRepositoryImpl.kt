/*
 * Implements GiphyRepository by passing each search and trending call straight to GiphyApiService
 * and returning its Single without added schedulers or mapping.
 */
package com.mingle.sticker

import com.mingle.sticker.data.giphy.GiphyApiService
import com.mingle.sticker.data.giphy.GiphyRepository
import com.mingle.sticker.models.Giphy

import io.reactivex.Single

class GiphyRepositoryImpl(private val apiService: GiphyApiService) : GiphyRepository {

    override fun search(query: String, size: Int, page: Int): Single<Giphy> {
        return apiService.search(query, size, page)
    }

    override fun trending(size: Int, page: Int): Single<Giphy> {
        return apiService.trending(size, page)
    }
}
