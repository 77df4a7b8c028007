/*
 * Builds a new GiphyDataSource for the fixed repository and query whenever paging asks, and posts
 * it to sourceLiveData so observers can reach the current source's networkState and
 * clearDisposables.
 */
package com.mingle.sticker.data.giphy

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.mingle.sticker.models.GiphyData

class GiphyDataSourceFactory(
    private val repository: GiphyRepository,
    private val query: String
) : DataSource.Factory<Int, GiphyData>() {

    val sourceLiveData: MutableLiveData<GiphyDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, GiphyData> =
        GiphyDataSource(repository, query).apply { sourceLiveData.postValue(this) }
}
