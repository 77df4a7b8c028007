/*
 * Immutable pair of LiveData streams: a paged list and the network state that goes with it.
 */
package com.mingle.sticker.data

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>
)
