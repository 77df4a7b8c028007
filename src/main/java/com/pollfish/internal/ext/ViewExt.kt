/*
 * View helpers for reading orientation, running work on the UI thread, loading a cached image
 * asset into an ImageView, opening a URL in a browser, and scaling a dp count to pixels, rounded
 * to the nearest integer. setAsset checks the asset before switching to the UI thread, then looks
 * for the file under the cache directory's pollfish folder and falls back to onFail if the file is
 * missing or loading throws.
 */
package com.pollfish.internal.ext

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType
import java.io.File
import kotlin.math.roundToInt

@Suppress("NOTHING_TO_INLINE")
inline fun View.getOrientation(): Int {
    return resources.configuration.orientation
}

fun View.runOnUiThread(action: () -> Unit) {
    context.runOnUiThread { action() }
}

fun ImageView.setAsset(asset: Asset?, onFail: (() -> Unit)? = null) {
    // A rejected asset calls onFail right away on the caller's thread, while the later failures
    // call it from the UI-thread block.
    if (asset == null || asset.fileType != AssetType.IMAGE || asset.cachePath.isEmpty()) {
        onFail?.invoke()
        return
    }

    runOnUiThread {
        try {
            // Cached assets live under <cacheDir>/pollfish
            val path = Uri.parse("${context.cacheDir}/pollfish${asset.cachePath}")
            if (File(path.toString()).exists()) {
                setImageURI(path)
            } else {
                onFail?.invoke()
            }
        } catch (e: Exception) {
            onFail?.invoke()
        }
    }
}

inline fun View.startBrowserIntent(url: String) {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            if (url.startsWith("http://") || url.startsWith("https://")) Uri.parse(url) else Uri.parse("http://$url")
        )
    )
}

@Suppress("NOTHING_TO_INLINE")
inline fun View.toDp(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    resources.displayMetrics
).roundToInt()
