/*
 * Runs a one-shot location fetch as a bound service that turns itself into a foreground service
 * while no client is bound. A client binds and calls subscribeToLocationUpdates. That call starts
 * the service, reads the last known location and requests fused updates. The first update result
 * refreshes the notification when the service is in the foreground, hands the coordinates to
 * FetchAddressJob through fetchAddress, and then removes the updates, which stops the service.
 * Unbinding outside a configuration change promotes the service to the foreground with a
 * notification whose actions open the app or cancel tracking, and binding again demotes it. The
 * companion's processAddress turns a geocoded Address into a location record, uploads it through
 * AppRepository, then stores the country and a display name and may change the user's searched
 * countries.
 */
package com.mingle.twine.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.onboarding.SplashScreenActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.requests.TwineLocation
import com.mingle.twine.net.jobs.FetchAddressJob
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * The service must be both started and bound for the foreground switch to work: startService in
 * subscribeToLocationUpdates keeps it alive after the last client unbinds, and stopSelf ends it
 * once updates are removed.
 */
class ForegroundOnlyLocationService : Service() {

    /**
     * Set by onConfigurationChanged and cleared on bind or rebind; while it is true, onUnbind
     * skips startForeground, so a client that unbinds and rebinds across a configuration change
     * does not trigger the notification.
     */
    private var configurationChanging = false
    /**
     * True only between startForeground in onUnbind and the next bind or rebind; the location
     * callback reads it to decide whether to refresh the notification.
     */
    private var isForeground = false

    private lateinit var notificationManager: NotificationManager
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    /**
     * Latest fix from either the last-known lookup or an update result; it may be null, in which
     * case the notification shows the unknown-location text.
     */
    private var currentLocation: Location? = null

    private val binder = LocalBinder()

    /**
     * Lets a client in the same process reach the service instance directly from the IBinder
     * returned by onBind.
     */
    inner class LocalBinder : Binder() {
        fun getService(): ForegroundOnlyLocationService = this@ForegroundOnlyLocationService
    }

    /**
     * Null locations are ignored and send no event. When no Geocoder backend is present, the user
     * sees a toast and a FetchingLocationEvent(false) is given to EventBus instead of the job
     * starting.
     */
    fun fetchAddress(location: Location?) {
        if (location != null) {
            if (!Geocoder.isPresent()) {
                Toast.makeText(applicationContext, R.string.tw_setting_unknown_location, Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(FetchingLocationEvent(false))
                return
            }

            FetchAddressJob.startFetch(location.latitude, location.longitude)
        }
    }

    /**
     * Returns with no event at all unless both fine and coarse location permissions are granted,
     * so a caller waiting on FetchingLocationEvent gets nothing when either is missing.
     */
    fun subscribeToLocationUpdates() {
        Timber.tag(TAG).d("subscribeToLocationUpdates()")

        if (ContextCompat.checkSelfPermission(TwineApplication.getInstance(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(TwineApplication.getInstance(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        try {
            // Starting the service, not only binding it, keeps it running after the client unbinds
            // so onUnbind can move it to the foreground; stopSelf in unsubscribeToLocationUpdates
            // ends it.
            startService(Intent(applicationContext, ForegroundOnlyLocationService::class.java))
            EventBus.getDefault().post(FetchingLocationEvent(true))

            // The last-known lookup and the update request both run, so either can reach
            // fetchAddress; a null last location is skipped there.
            val task = fusedLocationProviderClient.lastLocation
            task.addOnCompleteListener { task1 ->
                if (task1.isSuccessful) {
                    currentLocation = task1.result
                    fetchAddress(currentLocation)
                }
            }

            // Results arrive on the main thread, and the callback built in onCreate removes the
            // request after its first result, so in practice this acts as a single fix request.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Timber.tag(TAG).e("Lost location permissions. Couldn't remove updates. $e")
            EventBus.getDefault().post(FetchingLocationEvent(false))
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * The service stops itself only after the removal task succeeds; a failed removal leaves it
     * running.
     */
    fun unsubscribeToLocationUpdates() {
        Timber.tag(TAG).d("unsubscribeToLocationUpdates()")

        try {
            FetchAddressJob.cancelFetch()
            val removeTask = fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            removeTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.tag(TAG).d("Location Callback removed.")
                    stopSelf()
                } else {
                    Timber.tag(TAG).d("Failed to remove Location Callback.")
                }
            }
        } catch (e: SecurityException) {
            Timber.tag(TAG).e("Lost location permissions. Couldn't remove updates. $e")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Builds the foreground notification from the coordinate text or a fallback string, an
     * open-app action, and a stop action whose intent comes back to onStartCommand.
     */
    private fun generateNotification(location: Location?): Notification {
        Timber.tag(TAG).d("generateNotification()")

        // Example: latitude 10.5 and longitude -66.9 give the text (10.5, -66.9).
        var mainNotificationText = if (location == null) null else formatLocation(location)
        if (mainNotificationText == null) {
            mainNotificationText = getString(R.string.tw_location_unknown)
        }
        val titleText = getString(R.string.tw_app_name)

        // Create Notification Channel for O+ and beyond devices (26+).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // calling this on every notification refresh is harmless.
            val notificationChannel = NotificationChannel(PRIMARY_CHANNEL, titleText, NotificationManager.IMPORTANCE_DEFAULT)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(mainNotificationText)
                .setBigContentTitle(titleText)

        val launchIntent = Intent(this, SplashScreenActivity::class.java)

        val cancelIntent = Intent(this, ForegroundOnlyLocationService::class.java)
        // onStartCommand reads this extra to stop tracking when the user taps the stop action.
        cancelIntent.putExtra(EXTRA_CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION, true)

        // The cancel intent targets this service, so it has to be delivered through getService().
        val cancelPendingIntent = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getService(this, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getService(this, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // API 31 and later require an explicit mutability flag, so those builds use
        // FLAG_IMMUTABLE. Older builds use one-shot intents whose extras replace those of a
        // matching pending intent. The activity and service intents share request code 0 but do
        // not collide, because they are different pending intent kinds.
        val openAppPendingIntent = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Builder(applicationContext, PRIMARY_CHANNEL).setStyle(bigTextStyle)
                .setContentTitle(titleText).setContentText(mainNotificationText)
                .setSmallIcon(R.mipmap.tw_app_icon)
                .setDefaults(-1).setOngoing(true)
                .setVisibility(1).addAction(R.drawable.ic_location_launch,
                        getString(R.string.tw_location_open_app), openAppPendingIntent)
                .addAction(R.drawable.ic_location_cancel,
                        getString(R.string.tw_location_stop_receiving), cancelPendingIntent)
                .build()
    }

    /**
     * Returns the `location` object as a human readable string.
     *
     * @param location The [Location].
     */
    private fun formatLocation(location: Location?): String? {
        // The raw doubles are concatenated without rounding, so the shown precision follows
        // Double.toString.
        return if (location != null) "(" + location.latitude + ", " +
                location.longitude + ")" else "Unknown location"
    }

    /**
     * Sets up the client, request and callback once per service instance; subscribe and
     * unsubscribe use these lateinit fields, so neither may run before onCreate.
     */
    override fun onCreate() {
        Timber.tag(TAG).d("onCreate()")

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Asks for high-accuracy fixes every 60 seconds, accepts them as often as every 30
        // seconds, and lets the provider batch results for up to 2 minutes.
        locationRequest = LocationRequest.create()
        locationRequest.setInterval((TimeUnit.SECONDS.toMillis(60)))
        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(30))
        locationRequest.setMaxWaitTime(TimeUnit.MINUTES.toMillis(2))
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // lastLocation is the newest fix in the delivered batch.
                currentLocation = locationResult.lastLocation
                // Update the notification with the new location.
                if (isForeground) notificationManager.notify(NOTIFICATION_ID,
                        generateNotification(currentLocation))
                fetchAddress(currentLocation)
                // Removing the updates after the first result makes each subscription one-shot,
                // and a successful removal then stops the service.
                unsubscribeToLocationUpdates()
            }
        }
    }

    /**
     * The intent is declared non-null; START_NOT_STICKY means the system does not restart the
     * killed service with a null intent.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Timber.tag(TAG).d("onStartCommand()")

        val cancelLocationTrackingFromNotification =
                intent.getBooleanExtra(
                        EXTRA_CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION, false)

        // The stop action calls stopSelf right away instead of waiting for the removal task, which
        // would also stop the service.
        if (cancelLocationTrackingFromNotification) {
            unsubscribeToLocationUpdates()
            stopSelf()
        }

        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY
    }

    /**
     * Marks a configuration change so the unbind that follows it does not promote the service to
     * the foreground.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanging = true
    }

    /**
     * With a client bound, the notification is not needed, so the service leaves the foreground
     * and removes it, and the configuration flag is reset for the next unbind.
     */
    override fun onBind(intent: Intent): IBinder {
        Timber.tag(TAG).d("onBind()")
        stopForeground(true)
        isForeground = false
        configurationChanging = false
        return binder
    }

    /**
     * Applies the same demotion as onBind for clients that reconnect after onUnbind returned true.
     */
    override fun onRebind(intent: Intent) {
        Timber.tag(TAG).d("onRebind()")
        stopForeground(true)
        isForeground = false
        configurationChanging = false
        super.onRebind(intent)
    }

    /**
     * When the last client leaves outside a configuration change, the service goes foreground with
     * the current location so it keeps running while updates are pending.
     */
    override fun onUnbind(intent: Intent): Boolean {
        Timber.tag(TAG).d("onUnbind()")

        if (!configurationChanging) {
            Timber.d("Start foreground service")
            startForeground(NOTIFICATION_ID, generateNotification(currentLocation))
            isForeground = true
        }

        // Ensures onRebind() is called when a client re-binds.
        return true
    }

    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy()")
    }

    companion object {
        private const val TAG = "LocationService"
        /**
         * Shared by startForeground and by the refresh in the location callback, so both update
         * the same notification.
         */
        private const val NOTIFICATION_ID = 12345678
        private const val PRIMARY_CHANNEL = "foreground_only_location_channel_01"
        private const val EXTRA_CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION =
                "com.mingle.extra.CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION"
        /**
         * Request code passed to startResolutionForResult; the activity receives the settings
         * dialog result under this code.
         */
        private const val REQUEST_CHECK_SETTINGS = 3001

        /**
         * Held across calls so updateLocation can refuse a second upload while one is still in
         * flight.
         */
        private var locationDisposable: Disposable? = null

        /**
         * Skips the upload and sends FetchingLocationEvent(false) when no user is signed in or an
         * earlier upload has not finished. Only a location whose isLocationSet is true is sent,
         * and saveLocation runs on success.
         */
        private fun updateLocation(location: TwineLocation) {
            val me = UserDataManager.getCurrentUser()
            if (me == null || locationDisposable != null && !locationDisposable!!.isDisposed) {
                EventBus.getDefault().post(FetchingLocationEvent(false))
                return
            }

            if (location.isValid) {
                locationDisposable = AppRepository.getInstance().updateLocation(me.id, location).subscribe(
                        Action { saveLocation(me, location) }, Consumer<Throwable> { throwable -> updateLocationHandler(throwable) })
            } else {
                EventBus.getDefault().post(FetchingLocationEvent(false))
            }
        }

        /**
         * Stores the country code, then picks a display name: the location text if present, else
         * the country name from a Locale built from the code, else none. The FetchingLocationEvent
         * carries that name when there is one.
         */
        private fun saveLocation(me: User, location: TwineLocation) {
            me.countryCode = location.countryCode
            val context = TwineApplication.getInstance()
            UserSharedPrefs.getInstance().setCountryCode(context, location.countryCode)

            if (!TextUtils.isEmpty(location.location)) {
                UserSharedPrefs.getInstance().setLocationName(context, location.location)

                me.location = location.location
                EventBus.getDefault().post(FetchingLocationEvent(false, location.location))
            } else if (location.countryCode != null) {
                // Example: code DE gives Germany as the display country under an English default
                // locale.
                val locale = Locale("", location.countryCode)
                locale.displayCountry

                if (!TextUtils.isEmpty(locale.displayCountry)) {

                    UserSharedPrefs.getInstance().setLocationName(context, locale.displayCountry)

                    me.location = locale.displayCountry
                    EventBus.getDefault().post(FetchingLocationEvent(false, locale.displayCountry))
                } else {
                    EventBus.getDefault().post(FetchingLocationEvent(false))
                }
            } else {
                EventBus.getDefault().post(FetchingLocationEvent(false))
            }

            // The user's country filter is replaced by the new country when it held exactly one
            // other country; otherwise the new country is added. Example: [VE] with new CO becomes
            // [CO]; [VE, CO] with new US becomes [VE, CO, US]; [CO] with new CO is left alone and
            // nothing is sent.
            var lookingForCountries: ArrayList<String> = ArrayList()

            if (me.lookingForCountries != null) {
                // This reuses the user's own list, so the add below changes it in place before the
                // server call.
                lookingForCountries = me.lookingForCountries!!

                if (lookingForCountries.size == 1 && !TwineUtils.areEqual(lookingForCountries[0], location.countryCode)) {
                    lookingForCountries = ArrayList()
                }
            }

            if (!lookingForCountries.contains(location.countryCode)) {
                lookingForCountries.add(location.countryCode!!)
                me.lookingForCountries = lookingForCountries
                // The update is not tied to any lifecycle scope. On success the stored user is
                // refreshed in Room, a FeedUserFilterChanged event goes to EventBus, and featured
                // users reload.
                AppRepository.getInstance().updateUser(me.id, me).`as`(AutoDispose.autoDisposable<User>(ScopeProvider.UNBOUND)).subscribe(
                        Consumer { user: User ->
                            RoomDataBaseHelper.updateUser(user)

                            EventBus.getDefault().post(FeedUserFilterChanged())
                            TwineSessionManager.getInstance().loadFeaturedUsers(true)
                        },
                        Consumer { t: Throwable ->
                            t.printStackTrace()
                            EventBus.getDefault().post(FetchingLocationEvent(false))
                        }
                )
            }
        }

        private fun updateLocationHandler(throwable: Throwable) {
            throwable.printStackTrace()
            EventBus.getDefault().post(FetchingLocationEvent(false))
        }

        /**
         * True if either the GPS or the network provider is on; this does not check location
         * permissions.
         */
        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * Builds a [TwineLocation] from the given [Address], posts it and updates the user's location.
         */
        fun processAddress(address: Address?) {
            // A null address ends the fetch with FetchingLocationEvent(false); otherwise every
            // missing field becomes an empty string.
            if (address != null) {
                val city = if (address.locality == null) "" else address.locality
                val province = if (address.adminArea == null) "" else address.adminArea
                val postCode = if (address.postalCode == null) "" else address.postalCode
                val countryName = if (address.countryName == null) "" else address.countryName
                val countryCode = if (address.countryCode == null) "" else address.countryCode

                var countryNotEmpty = countryName

                // The country code stands in when the country name is missing.
                if (TextUtils.isEmpty(countryName)) countryNotEmpty = countryCode

                // US addresses list city, state and country. Others list the city, or the state
                // when the city is empty, then the country. Example: Austin, Texas, United States
                // for a US address; Bavaria, Germany for a German one without a locality.
                val addressPostComponents = if ("US".equals(address.countryCode, ignoreCase = true)) arrayOf(city, province, countryNotEmpty) else arrayOf(if (TextUtils.isEmpty(city)) province else city, countryNotEmpty)

                val addressFragments = StringBuilder()
                // Empty components are skipped, and a separator follows every component that is
                // not in the last position.
                for (i in addressPostComponents.indices) {
                    val component = addressPostComponents[i]
                    if (!TextUtils.isEmpty(component)) {
                        if (i < addressPostComponents.size - 1) {
                            addressFragments.append(component).append(", ")
                        } else {
                            addressFragments.append(component)
                        }
                    }
                }

                val location = TwineLocation(TwineApplication.getInstance())
                location.city = city
                location.state = province
                location.zipCode = postCode
                location.countryCode = countryCode
                location.latitude = address.latitude
                location.longitude = address.longitude

                // When no component survives, the name falls back to the country name or code,
                // which may itself be empty.
                if (!TextUtils.isEmpty(addressFragments)) {
                    location.location = addressFragments.toString()
                } else {
                    location.location = countryNotEmpty
                }

                // The full record goes to EventBus before the upload starts, so subscribers get it
                // even when updateLocation skips the upload.
                EventBus.getDefault().post(location)
                updateLocation(location)
            } else {
                EventBus.getDefault().post(FetchingLocationEvent(false))
            }
        }

        /**
         * Checks whether device settings satisfy a high-accuracy request and, if not, asks the
         * system to show its enable-location dialog over the activity.
         */
        @JvmStatic
        @SuppressLint("MissingPermission")
        fun openRequestLocationDialog(activity: Activity) {
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            locationSettingsRequestBuilder.setAlwaysShow(true)

            val settingsClient = LocationServices.getSettingsClient(activity)
            val locationSettingsRequestTask: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(locationSettingsRequestBuilder.build())
            locationSettingsRequestTask.addOnSuccessListener {

            }

            // Only resolvable failures open the dialog; a failure to send its intent, and any
            // other failure, end silently.
            locationSettingsRequestTask.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }
    }
}
