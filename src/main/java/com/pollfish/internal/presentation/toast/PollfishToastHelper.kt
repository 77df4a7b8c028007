package com.pollfish.internal.presentation.toast

/**
 * Helper responsible for showing toasts.
 */
interface PollfishToastHelper {

    fun showShortToast(message:String)

    fun showLongToast(message: String)

}
