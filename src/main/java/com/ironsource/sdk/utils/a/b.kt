/*
 * Singleton that opens a byte stream for a URL string by calling URL.openStream.
 */
package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

object b : a_2 {
    override fun a(url: String): InputStream {
        return URL(url).openStream()
    }
}
