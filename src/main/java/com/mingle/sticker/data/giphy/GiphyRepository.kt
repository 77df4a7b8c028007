/*
 * Source of paged Giphy results for a search query or the trending list.
 */
package com.mingle.sticker.data.giphy

import com.mingle.sticker.models.Giphy

import io.reactivex.Single

interface GiphyRepository {

    fun search(query: String, size: Int, page: Int): Single<Giphy>
    fun trending(size: Int, page: Int): Single<Giphy>
}
