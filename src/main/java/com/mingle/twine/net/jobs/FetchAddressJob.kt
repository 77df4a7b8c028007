/*
 * Background WorkManager job that turns one latitude/longitude pair into a postal address and
 * passes it to ForegroundOnlyLocationService.processAddress. startFetch packs the coordinates
 * into the work input, and doWork reads them back under the same keys. The companion flag
 * fetchInProgress is set while doWork runs, so cancelFetch can tell whether there is anything to
 * stop. cancelFetch clears that flag, passes the tag set in startFetch to the work manager and
 * gives a FetchingLocationEvent(false) to the default EventBus.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mingle.global.utils.Log
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.services.ForegroundOnlyLocationService
import com.mingle.twine.utils.TwineUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class FetchAddressJob(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        fetchInProgress = true

        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        // Missing coordinates default to 0.0, so a request without them looks up the point 0,0
        // instead of failing.
        val latitude = inputData.getDouble("EXTRA_LATITUDE", 0.0)
        val longitude = inputData.getDouble("EXTRA_LONGITUDE", 0.0)
        var addresses: MutableList<Address>? = null

        try {
            // Request only 1 address
            addresses = geocoder.getFromLocation(latitude, longitude, 1)
            // if the country code differs from the default locale's country,
            // try again with English lang
            if (addresses != null
                && !TwineUtils.isNullOrEmpty(addresses)
                && addresses[0] != null
                && addresses[0].countryCode != null
            ) {
                // The match ignores case. For example, a default country of US and a result code
                // of FR triggers a second lookup with Locale.ENGLISH that replaces the first
                // results. If that second call throws, addresses keeps the first results, because
                // the assignment never happens.
                if (!Locale.getDefault().country.equals(addresses[0].countryCode, true)) {
                    addresses =
                        Geocoder(applicationContext, Locale.ENGLISH).getFromLocation(
                            latitude, longitude, 1
                        )
                }
            }
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            Log.error("FetchAddressJob", ioException.message)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            Log.error("FetchAddressJob", illegalArgumentException.message)
        }

        // Only the first result is used. A failed lookup or an empty list leaves address null, and
        // null is still reported.
        val address = addresses?.let { _addresses ->
            _addresses.firstOrNull()
        }
        // The address, null or not, is handed to processAddress inside a Single whose callable
        // always yields true.
        Single.fromCallable {
            ForegroundOnlyLocationService.processAddress(address)
            true
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

        // The flag is cleared and success is returned even when geocoding failed, so WorkManager
        // never retries the work.
        fetchInProgress = false
        return Result.success()
    }

    /**
     * Clears the flag when the work is stopped before doWork can clear it itself.
     */
    override fun onStopped() {
        super.onStopped()
        fetchInProgress = false
    }

    companion object {
        /**
         * Shared by every instance in the process and never persisted, so it starts as false after
         * a process restart.
         */
        private var fetchInProgress: Boolean = false

        fun isFetchInProgress(): Boolean {
            return fetchInProgress
        }

        fun setFetchInProgress(fetchInProgress: Boolean) {
            FetchAddressJob.fetchInProgress = fetchInProgress
        }

        /**
         * The tag added here is the one cancelFetch passes on. Nothing happens if
         * WorkManagerInitDelegate.get() returns null.
         */
        fun startFetch(lat: Double, lng: Double) {
            val inputData = workDataOf(
                "EXTRA_LATITUDE" to lat,
                "EXTRA_LONGITUDE" to lng
            )

            val workManager = WorkManagerInitDelegate.get()
            workManager?.enqueue(
                OneTimeWorkRequest.Builder(FetchAddressJob::class.java).addTag("FetchAddressJob")
                    .setInputData(inputData).build()
            )
        }

        /**
         * Does nothing unless a running doWork has set the flag, so no event is produced when no
         * fetch is active.
         */
        fun cancelFetch() {
            if (FetchAddressJob.isFetchInProgress()) {
                setFetchInProgress(false)
                WorkManagerInitDelegate.get()?.cancelAllWorkByTag("FetchAddressJob")
                EventBus.getDefault()
                    .post(FetchingLocationEvent(false))
            }
        }
    }

}
