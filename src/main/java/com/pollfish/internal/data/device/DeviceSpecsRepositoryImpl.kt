/*
 * Gathers hardware, OS, app, network, locale and screen details from the Android platform and
 * packs them into a DeviceSpecs snapshot. Most details are read on demand by private getters that
 * pull a Context from a weak reference, so each call to retrieveDeviceSpecs reflects current
 * system state. When the Context has been collected, context-based getters yield null or a fixed
 * default instead of failing. The reference can be swapped through update, and most getters catch
 * platform exceptions and return null, false, -1 or "unknown".
 */
package com.pollfish.internal.data.device

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings

import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.model.ConnectionType
import com.pollfish.internal.model.DeviceSpecs

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.pow
import kotlin.math.sqrt

internal class DeviceSpecsRepositoryImpl(context: Context) : DeviceSpecsRepository {

    /**
     * Held weakly so this repository does not keep a Context, such as an Activity, alive; replaced
     * by update.
     */
    private var contextWeakReference = WeakReference(context)

    /**
     * Computed once at construction from the Context given then, so a later update does not
     * refresh it; null if the Context is already gone or the WebView call throws.
     */
    private val userAgent: String? =
        try {
            contextWeakReference.get()?.let {
                WebSettings.getDefaultUserAgent(it)
            }
        } catch (e: Exception) {
            null
        }

    private val applicationBuild: String?
        get() =
            contextWeakReference.get()?.let {
                // Reads the integer versionCode as text; unlike most getters here, nothing catches
                // a failing package lookup.
                it.packageManager.getPackageInfo(it.packageName, 0).versionCode.toString()
            }

    private val applicationId: String?
        get() =
            try {
                contextWeakReference.get()?.let {
                    it.packageName
                }
            } catch (e: Exception) {
                return null
            }

    private val applicationName: String?
        get() =
            contextWeakReference.get()?.let {
                it.applicationInfo
                    .loadLabel(it.packageManager)
                    .toString()
            }

    /**
     * Concatenates versionName and the numeric version code with no separator, e.g. name "2.1" and
     * code 45 give "2.145".
     */
    private val applicationVersion: String?
        get() =
            contextWeakReference.get()?.let { context ->
                context.packageManager.getPackageInfo(context.packageName, 0).let {
                    val version =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // API 28+ exposes the full long version code; older releases only
                            // offer the int field.
                            it.longVersionCode
                        } else {
                            @Suppress("DEPRECATION")
                            it.versionCode.toLong()
                        }

                    "${it.versionName}$version"
                }
            }

    private val architecture: String?
        get() =
            try {
                // First entry is the most preferred ABI; an empty array throws and the catch turns
                // that into null.
                Build.SUPPORTED_ABIS[0]
            } catch (e: Exception) {
                return null
            }

    private val board: String?
        get() =
            try {
                Build.BOARD
            } catch (e: Exception) {
                return null
            }

    private val brand: String?
        get() =
            try {
                // An empty brand is reported as null rather than "".
                Build.BRAND.takeIf { it.isNullOrEmpty().not() }
            } catch (e: Exception) {
                return null
            }

    private val canInstallNonMarketApps: Boolean?
        get() =
            contextWeakReference.get()?.let { context ->
                try {
                    // API 26+ asks whether this app may request installs; older releases read the
                    // global non-market-apps setting, where 1 means allowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.packageManager.canRequestPackageInstalls()
                    } else {
                        Settings.Global.getInt(context.contentResolver, Settings.Global.INSTALL_NON_MARKET_APPS) == 1
                    }
                } catch (e: Exception) {
                    return null
                }
            }

    /**
     * Returns null when ACCESS_NETWORK_STATE is not granted, so the service is only queried once
     * the permission check passes.
     */
    @SuppressLint("MissingPermission")
    private val connectionType: ConnectionType?
        get() =
            contextWeakReference.get()?.let {
                val pm = it.packageManager

                if (pm.checkPermission(
                        android.Manifest.permission.ACCESS_NETWORK_STATE,
                        it.packageName,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val connectivityManager =
                        it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 28+ the type is inferred only from metering: a metered active network
                    // counts as cellular, any other as Wi-Fi.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (connectivityManager.isActiveNetworkMetered) {
                            ConnectionType.CELLULAR_DATA
                        } else {
                            ConnectionType.WIFI
                        }
                    } else {
                        // Older releases scan every network; each CONNECTED one overwrites the
                        // result, so the last connected network in list order wins, and NONE
                        // remains if none is connected.
                        @Suppress("DEPRECATION")
                        connectivityManager.allNetworks.fold(ConnectionType.NONE) { type, currentNetwork ->
                            connectivityManager.getNetworkInfo(currentNetwork)?.let { networkInfo ->
                                when (networkInfo.state) {
                                    NetworkInfo.State.CONNECTED ->
                                        if (networkInfo.typeName == "WIFI") {
                                            ConnectionType.WIFI
                                        } else if (networkInfo.typeName == "MOBILE") {
                                            ConnectionType.CELLULAR_DATA
                                        } else {
                                            ConnectionType.UNKNOWN
                                        }
                                    else -> type
                                }
                            } ?: type
                        }
                    }
                } else {
                    null
                }
            }

    private val deviceDescription: String?
        get() {
            // Yields "MODEL (PRODUCT)", or "unknown" if reading the build fields throws.
            val description =
                try {
                    "${Build.MODEL} (${Build.PRODUCT})"
                } catch (e: Exception) {
                    "unknown"
                }
            return description
        }

    /**
     * Lists every configured locale as a BCP 47 tag; the returns inside let leave the getter
     * directly, and a failure or missing Context gives an empty list.
     */
    private val localeList: List<String>
        get() =
            contextWeakReference.get()?.let {
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        val locales = it.resources.configuration.locales
                        return (0 until locales.size()).map { index ->
                            locales[index].toLanguageTag()
                        }
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        // API 21 to 23 expose only the single configuration locale.
                        return listOf(it.resources.configuration.locale.toLanguageTag())
                    } else {
                        return listOf(Locale.getDefault().toLanguageTag())
                    }
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()

    private val manufacturer: String?
        get() =
            try {
                Build.MANUFACTURER
            } catch (e: Exception) {
                return null
            }

    /**
     * networkOperator holds MCC followed by MNC; the first three characters are the country code,
     * e.g. "12345" gives "123". Shorter or empty values give null.
     */
    private val mobileCountryCode: String?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator.takeIf { code ->
                        code.length >= 3
                    }?.substring(0, 3)
                } catch (e: Exception) {
                    null
                }
            }

    /**
     * Everything after the first three characters, so "12345" gives "45".
     */
    private val mobileNetworkCode: String?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator.takeIf { code ->
                        code.length >= 3
                    }?.substring(3)
                } catch (e: Exception) {
                    null
                }
            }

    /**
     * False when the device has no NFC adapter or the lookup throws; null only when the Context is
     * gone.
     */
    private val nfcEnabled: Boolean?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter?.isEnabled
                        ?: false
                } catch (e: Exception) {
                    false
                }
            }

    /**
     * Unlike nfcEnabled, a failure here gives null rather than false.
     */
    private val nfcExists: Boolean?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter != null
                } catch (e: Exception) {
                    return null
                }
            }

    private val orientation: String?
        get() =
            contextWeakReference.get()?.let {
                // Any value other than landscape or portrait, including null resources, maps to
                // "unknown".
                when (it.resources?.configuration?.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                    Configuration.ORIENTATION_PORTRAIT -> "portrait"
                    else -> "unknown"
                }
            } ?: "unknown"

    private val provider: String?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
                } catch (e: Exception) {
                    null
                }
            }

    /**
     * Reads the default display's size in pixels; x holds width and y height.
     */
    private val screenSize: Point?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay?.run {
                        val point = Point()

                        try {
                            getSize(point)
                        } catch (e: Exception) {
                            // Fallback path copies the deprecated width and height getters into
                            // the same Point.
                            @Suppress("DEPRECATION")
                            width.let { sizeX ->
                                @Suppress("DEPRECATION")
                                height.let { sizeY ->
                                    point.x = sizeX
                                    point.y = sizeY
                                }
                            }
                        }
                        point
                    }
                } catch (e: Exception) {
                    return null
                }
            }

    /**
     * Converts each pixel dimension to inches by dividing by densityDpi, then takes the
     * hypotenuse; 1080 x 1920 at 480 dpi gives 2.25 and 4.0 inches, so sqrt(5.0625 + 16) ≈ 4.59.
     */
    private val screenSizeDiagonalInches: Double?
        get() =
            contextWeakReference.get()?.let {
                return@let it.resources.displayMetrics.let { metrics ->
                    val yInches = metrics.heightPixels / metrics.densityDpi.toDouble()
                    val xInches = metrics.widthPixels / metrics.densityDpi.toDouble()
                    sqrt(xInches.pow(2.0) + yInches.pow(2.0))
                }
            }

    private val targetSDK: Int?
        get() =
            contextWeakReference.get()?.let {
                try {
                    // -1 stands for an unreadable target SDK, while null means the Context is
                    // gone.
                    it.packageManager.getApplicationInfo(it.packageName, 0)?.targetSdkVersion ?: -1
                } catch (e: Exception) {
                    -1
                }
            }

    /**
     * Reports the same value as isHardwareAccelerated.
     */
    private val videoSupport: Boolean?
        get() = isHardwareAccelerated

    private val isAccessibilityEnabled: Boolean?
        get() =
            contextWeakReference.get()?.let {
                try {
                    // Secure setting value 1 means accessibility is on; a missing setting throws
                    // and yields null.
                    Settings.Secure.getInt(it.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED) == 1
                } catch (e: Exception) {
                    return null
                }
            }

    private val isDeveloperEnabled: Boolean?
        get() =
            contextWeakReference.get()?.let {
                try {
                    // ADB_ENABLED equal to 1 is treated as developer mode being on.
                    Settings.Global.getInt(it.contentResolver, Settings.Global.ADB_ENABLED) == 1
                } catch (e: Exception) {
                    return null
                }
            }

    /**
     * True if any one of the build-property checks matches; an exception while reading them also
     * counts as an emulator.
     */
    private val isEmulator: Boolean
        get() =
            try {
                Build.FINGERPRINT.startsWith("generic") ||
                    Build.FINGERPRINT.startsWith("unknown") ||
                    Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    Build.PRODUCT == "sdk" ||
                    Build.PRODUCT.contains("_sdk") ||
                    Build.PRODUCT.contains("sdk_") ||
                    Build.PRODUCT.matches(".*_?sdk_?.*".toRegex()) ||
                    Build.PRODUCT.contains("google_sdk") ||
                    Build.BRAND.startsWith("generic") ||
                    Build.DEVICE.startsWith("generic") ||
                    Build.HARDWARE.equals("goldfish", true)
            } catch (e: Exception) {
                true
            }

    /**
     * Only meaningful when the stored Context is an Activity; any other Context fails the cast and
     * the catch gives false.
     */
    private val isHardwareAccelerated: Boolean
        get() =
            contextWeakReference.get()?.let {
                try {
                    val activity = it as Activity
                    val window = activity.window
                    val viewGroup = window.decorView as ViewGroup
                    var result = false

                    // Returns the flag of the first child of the decor view that is itself a
                    // ViewGroup, leaving the getter directly; with no such child the result stays
                    // false.
                    for (i in 0 until viewGroup.childCount) {
                        viewGroup.getChildAt(i)?.let { child ->
                            if (child is ViewGroup) {
                                return child.isHardwareAccelerated
                            }
                        }
                    }
                    result
                } catch (e: Exception) {
                    false
                }
            } ?: false

    private val isRoaming: Boolean?
        get() =
            contextWeakReference.get()?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).isNetworkRoaming
                } catch (e: Exception) {
                    null
                }
            }

    /**
     * Epoch milliseconds as text, cut to 13 characters, so a value with more digits loses its
     * trailing ones.
     */
    override val currentTimestamp: String
        get() =
            Date()
                .time
                .toString()
                .substring(0, 13)

    override val currentUtcTimestamp: String
        get() {
            // Z prints the numeric offset, which is +0000 here because the formatter's zone is set
            // to UTC.
            val sdf = "yyyy-MM-dd'T'HH:mm:ssZ"

            return try {
                SimpleDateFormat(sdf, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            } catch (e: Exception) {
                // If formatting throws, falls back to epoch milliseconds as text.
                Date().time.toString()
            }
        }

    /**
     * Only the first configured locale as a tag on API 21+, but just the language code on older
     * releases; null when the Context is gone.
     */
    override val locale: String?
        get() =
            contextWeakReference.get()?.let {
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        it.resources.configuration.locales[0].toLanguageTag()
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        it.resources.configuration.locale.toLanguageTag()
                    } else {
                        @Suppress("DEPRECATION")
                        (Locale.getDefault() as Locale).language
                    }
                } catch (e: NoSuchMethodError) {
                    // Fall back to the default locale when the configuration API is unavailable
                    @Suppress("DEPRECATION")
                    (Locale.getDefault()).language
                }
            }

    override val operatingSystemVersion: Int
        get() = Build.VERSION.SDK_INT

    override fun retrieveDeviceSpecs(): DeviceSpecs {
        // Read once into a local so width and height come from the same Point rather than two
        // separate display queries.
        val screenSize = this.screenSize
        // Every other field calls its getter now, so each call gathers fresh values; languageId is
        // always 0 and a null manufacturer becomes "unknown".
        return DeviceSpecs(
            deviceDescription = deviceDescription,
            provider = provider,
            mobileCountryCode = mobileCountryCode,
            mobileNetworkCode = mobileNetworkCode,
            nfcToggledOn = nfcEnabled,
            nfcExists = nfcExists,
            applicationId = applicationId,
            languageId = 0,
            operatingSystemVersion = operatingSystemVersion,
            screenHeight = screenSize?.y,
            screenWidth = screenSize?.x,
            manufacturer = manufacturer ?: "unknown",
            applicationVersion = applicationVersion,
            connectionType = connectionType?.value,
            currentLocale = locale,
            screenSizeDiagonalInches = screenSizeDiagonalInches,
            isDeviceRoaming = isRoaming,
            isAccessibilityEnabled = isAccessibilityEnabled,
            isDeveloperEnabled = isDeveloperEnabled,
            canInstallNonMarketApps = canInstallNonMarketApps,
            isHardwareAccelerated = isHardwareAccelerated,
            userAgent = userAgent,
            targetSdkVersion = targetSDK,
            device = board,
            brand = brand,
            videoSupport = videoSupport,
            locales = localeList,
            orientation = orientation,
            isEmulator = isEmulator,
            architecture = architecture,
            applicationName = applicationName,
            applicationBuild = applicationBuild,
        )
    }

    /**
     * Swaps in a new Context for later getter calls; userAgent keeps its constructor-time value.
     */
    fun update(context: Context) {
        contextWeakReference = WeakReference(context)
    }
}
