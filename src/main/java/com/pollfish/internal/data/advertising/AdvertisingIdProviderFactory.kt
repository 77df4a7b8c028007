/*
 * Lazily creates one GoogleAdvertisingIdProvider from a weakly held Context and reuses it on later
 * provide calls. Calling provide before inject throws UninitializedPropertyAccessException.
 * provide returns null while nothing is cached and the Context has been collected.
 */
package com.pollfish.internal.data.advertising

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Provides instance of [AdvertisingIdProvider].
 */
internal object AdvertisingIdProviderFactory {

    private lateinit var contextWeakReference: WeakReference<Context>

    private var advertisingIdProvider: GoogleAdvertisingIdProvider? = null

    /**
     * Injects instance of [Context].
     *
     * @param context
     */
    fun inject(context: Context) {
        this.contextWeakReference = WeakReference(context)
    }

    /**
     * Provides instance of [GoogleAdvertisingIdProvider].
     *
     * @return [AdvertisingIdProvider]
     */
    fun provide(): AdvertisingIdProvider? =
        this.advertisingIdProvider
            ?: contextWeakReference
                .get()
                ?.let {

                    // The new provider is stored before it is returned, so later calls skip
                    // creation.
                    with(GoogleAdvertisingIdProvider(it)) {
                        advertisingIdProvider = this
                        this
                    }
                }

    /**
     * Updates the [AdvertisingIdProvider] instance with a new [Context]
     *
     * @param context - a [Context] instance from current lifecycle.
     */
    fun update(context: Context) {
        // Both steps are needed: the new reference serves a provider that has not been created
        // yet, and the update call redirects one that already exists.
        contextWeakReference = WeakReference(context)

        advertisingIdProvider?.update(context)
    }
}
