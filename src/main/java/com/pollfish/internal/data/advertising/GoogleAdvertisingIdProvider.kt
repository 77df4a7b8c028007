/*
 * Reads the advertising ID and the limit-ad-tracking flag through Google Play Services and turns
 * each failure into a Result.Error. Both public methods go through getAdInfo. It checks that the
 * weakly held Context is alive, then that Play Services reports success, and only then queries
 * AdvertisingIdClient. Every call does a fresh lookup.
 */
package com.pollfish.internal.data.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.c
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.succeeded
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Google Play Services implementation of [AdvertisingIdProvider].
 */
internal class GoogleAdvertisingIdProvider(context: Context) : AdvertisingIdProvider {

    /**
     * This is a var so that update can point it at a newer Context; a collected Context makes
     * every lookup return NullContextWeakReference.
     */
    private var contextWeakReference = WeakReference(context)

    /**
     * Gets an instance of [AdvertisingIdClient.Info].
     *
     * @return [Result] of [AdvertisingIdClient.Info]
     */
    private fun getAdInfo(): Result<AdvertisingIdClient.Info> = contextWeakReference.get()
        ?.let { currentContext ->
            val googlePlayServicesAvailable = isGooglePlayServicesAvailable(currentContext)

            if (!googlePlayServicesAvailable.succeeded) {
                // Passes the availability error through unchanged; the cast relies on a
                // non-succeeded Result being a Result.Error.
                googlePlayServicesAvailable as Result.Error
            } else {
                // InterruptedException and IOException both map to Result.Error.Interrupted, and
                // any other Exception is wrapped in AdvertisingIdRetrieval; the specific catches
                // must stay ahead of the general one.
                try {
                    Result.Success(AdvertisingIdClient.getAdvertisingIdInfo(currentContext))
                } catch (interruptedException: InterruptedException) {
                    Result.Error.Interrupted
                } catch (ioException: IOException) {
                    Result.Error.Interrupted
                } catch (exception: Exception) {
                    Result.Error.AdvertisingIdRetrieval(exception)
                }
            }
        } ?: Result.Error.NullContextWeakReference

    /**
     * Checks if GoogleAPI services exist in the device.
     *
     * @param context - instance of [Context].
     * @return [Result] of [Unit], or [Result.Error.GoogleServicesError] / [Result.Error.GooglePlayServicesNotIncluded]
     */
    private fun isGooglePlayServicesAvailable(context: Context): Result<Unit> = try {
        with(c.getInstance().isGooglePlayServicesAvailable(context)) {
            // Any status other than ConnectionResult.SUCCESS becomes a GoogleServicesError whose
            // text embeds h() and i() from a ConnectionResult built on that status, with Unknown
            // Error when i() returns null.
            if (this != ConnectionResult.SUCCESS) {
                val connectionResult = ConnectionResult(this)

                Result.Error.GoogleServicesError(
                    error =
                        """
                        {
                            errorCode: ${connectionResult.h()}, 
                            reason: ${connectionResult.i() ?: "Unknown Error"}                        
                        }
                        """
                )
            } else {
                Result.Success(Unit)
            }
        }
    } catch (noClassDefFoundError: Throwable) {
        Result.Error.GooglePlayServicesNotIncluded
    }

    /**
     * A successful lookup whose id is null still fails, with NullAdInfo.
     */
    override fun getAdvertisingId(): Result<String> =
        getAdInfo().let { result ->
            when (result) {
                is Result.Error -> result

                is Result.Success -> result.data.id?.let { adInfo ->
                    Result.Success(adInfo)
                } ?: Result.Error.NullAdInfo
            }
        }

    override fun isLimitAdTrackingEnabled(): Result<Boolean> =
        getAdInfo().let { result ->
            when (result) {
                is Result.Error -> result

                is Result.Success -> Result.Success(result.data.isLimitAdTrackingEnabled)
            }
        }

    /**
     * Updates the current [contextWeakReference] with a new [Context].
     *
     * @param context - current instance of [Context].
     */
    fun update(context: Context) {
        this.contextWeakReference = WeakReference(context)
    }
}
