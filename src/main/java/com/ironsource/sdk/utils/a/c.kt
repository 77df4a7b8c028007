/*
 * Loads a Drawable from either an HTTPS URL or a local file path and returns a Result instead of
 * throwing. HTTPS addresses are read through the injected stream opener, which defaults to b. Any
 * other string is treated as a file path, and every exception becomes a failure.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

internal class c(private val a: a_2 = b) : d_2 {

    override fun a(url: String): Result<Drawable> {
        return try {
            // Only https URLs take the stream path, so plain http and other strings fall through
            // to the file branch.
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                if (!file.exists()) {
                    return Result.failure(Exception("file does not exists"))
                }

                Drawable.createFromPath(file.path)?.run {
                    Result.success(this)
                } ?: Result.failure(Exception("failed to create a drawable"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun b(url: String): Result<Drawable> {
        // use closes the stream after decoding, even when decoding fails.
        return a.a(url).use {
            val file = File(url)
            val drawable = Drawable.createFromStream(it, file.name)
            drawable?.run {
                Result.success(this)
            } ?: Result.failure(Exception("failed to create a drawable"))
        }
    }
}
