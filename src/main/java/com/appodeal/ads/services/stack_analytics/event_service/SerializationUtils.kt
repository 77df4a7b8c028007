/*
 * Provides helpers that read back Java-serialized event maps and close streams without letting
 * close errors escape.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.ObjectInputStream
import java.io.Serializable

internal object SerializationUtils {
    /**
     * Close failures are only logged, so cleanup in a finally block cannot replace the result or
     * exception already in flight.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Throwable) {
            Log.d("StackAnalytics", "Exception", e)
        }
    }

    /**
     * Deserialize a Map object from a ByteArray.
     */
    fun deserialize(bytes: ByteArray): Map<*, *> {
        var objectStream: ObjectInputStream? = null
        try {
            objectStream = ObjectInputStream(ByteArrayInputStream(bytes))
            // A stream that holds some object other than a map yields an empty map rather than an
            // error.
            return objectStream.readObject() as? Map<*, *> ?: mapOf<String, Serializable?>()
        } catch (e: Throwable) {
            Log.d("StackAnalytics", "Exception", e)
        } finally {
            closeQuietly(objectStream)
        }
        // Reached only after a logged exception, for example on empty or corrupt bytes, so callers
        // always receive a map.
        return mapOf<String, Serializable?>()
    }
}
