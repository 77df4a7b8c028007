/*
 * Pages Giphy results by item offset, calling trending for an empty query and search otherwise.
 * The first load starts at offset 0. Each later load moves forward by the number of items received
 * and stops once the reported total is reached. Progress and errors go to networkState.
 * Subscriptions are kept so that clearDisposables can cancel them.
 */
package com.mingle.sticker.data.giphy

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.mingle.sticker.data.NetworkState
import com.mingle.sticker.models.GiphyData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GiphyDataSource(
    private val repository: GiphyRepository,
    private val query: String
) : PageKeyedDataSource<Int, GiphyData>() {

    /**
     * It is set with postValue, so callbacks on any thread can update it.
     */
    val networkState = MutableLiveData<NetworkState>()

    private val disposables = CompositeDisposable()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GiphyData>) {
        networkState.postValue(NetworkState.running())
        loadGiphy(query, params.requestedLoadSize, offset = 0)
            .subscribe({
                it?.data?.let { giphyData ->
                    networkState.postValue(NetworkState.success())
                    // A null previous key means nothing is loaded before the first page; the next
                    // key is the offset after it, for example 25 for 25 items.
                    callback.onResult(giphyData, null, giphyData.size)
                }
            }, { throwable -> networkState.postValue(NetworkState.failed(throwable)) })
            .also { disposable -> disposables.add(disposable) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GiphyData>) {
        loadGiphy(query, params.requestedLoadSize, offset = params.key)
            .subscribe({
                it?.data?.let { giphyData ->
                    networkState.postValue(NetworkState.success())
                    val total = it.pagination?.totalCount ?: 0
                    val next = params.key + giphyData.size
                    // Key 25 with 25 items and a total of 60 gives 50 and another page. With 10
                    // more items, next is 60, which is not above 60, so paging ends. Missing
                    // pagination gives a total of 0 and also ends paging.
                    val key = if (total > next) next else null
                    callback.onResult(giphyData, key)
                }
            }, { throwable -> networkState.postValue(NetworkState.failed(throwable)) })
            .also { disposable -> disposables.add(disposable) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GiphyData>) {
    }

    private fun loadGiphy(query: String, size: Int, offset: Int) =
        if (query.isEmpty()) repository.trending(size, offset)
        else
            repository.search(query, size, offset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun clearDisposables() = disposables.clear()

}
