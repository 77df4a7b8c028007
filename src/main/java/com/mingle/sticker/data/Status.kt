/*
 * The three states a NetworkState can report for a Giphy load.
 */
package com.mingle.sticker.data

@Suppress("unused")
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
