/*
 * Builds the cache-relative path of the HTML content file by joining the cache folder name and the
 * file name.
 */
package com.pollfish

internal object FileManager {

    internal const val CACHE_PATH: String = "pollfish"
    internal const val CONTENT_HTML_FILE_NAME = "index.html"
    internal const val CONTENT_HTML_CACHE_RELATIVE_PATH: String = "$CACHE_PATH/$CONTENT_HTML_FILE_NAME"
}
