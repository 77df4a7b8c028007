/*
 * Invoked with the error of a failed location update, it builds a FetchingLocationEvent carrying
 * false for the EventBus call and hands the error to Timber.
 */
package com.mingle.twine.services

import com.mingle.twine.models.eventbus.FetchingLocationEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Handles a failed location update: ends the fetching state and logs the error.
 */
private object LocationUpdateFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        EventBus.getDefault().post(FetchingLocationEvent(false))
        Timber.e(error)
    }
}
