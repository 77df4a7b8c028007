package com.pollfish.internal.presentation.alert

/**
 * Simple helper interface that specifies the API for presenting alerts.
 */
internal interface PollfishAlertHelper {
    fun present(
        title: String, message: String,
        positiveButton: String, negativeButton: String,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    )
}
