/*
 * Shows toast messages through the Android Toast API, using the context given at construction,
 * with either short or long duration.
 */
package com.pollfish.internal.presentation.toast

import android.content.Context
import android.widget.Toast

class PollfishToastHelperImpl(private val context: Context): PollfishToastHelper {

    override fun showShortToast(message:String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLongToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

}
