/*
 * Load state for observers; the private constructor forces use of the factories, where success and
 * running return shared instances and failed wraps its throwable.
 */
package com.mingle.sticker.data

data class NetworkState private constructor(val status: Status, val throwable: Throwable? = null) {

    companion object {
        private val success: NetworkState = NetworkState(Status.SUCCESS)
        private val running: NetworkState = NetworkState(Status.RUNNING)

        fun failed(throwable: Throwable?): NetworkState = NetworkState(Status.FAILED, throwable)
        fun success(): NetworkState = success
        fun running(): NetworkState = running
    }
}
