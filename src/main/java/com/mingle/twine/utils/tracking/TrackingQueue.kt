/*
 * Buffers tracked events and their optional Bundle params in one shared list, and renders the
 * latest ten, newest first, as text.
 */
package com.mingle.twine.utils.tracking

import android.os.Bundle

class TrackingQueue {

    data class TrackingData(val eventName: String, val params: Bundle?)

    companion object {

        /**
         * Every caller shares this one list, and only clear2 empties it.
         */
        private val queue = arrayListOf<TrackingData>()

        @JvmStatic
        fun trackEvent(eventName: String, params: Bundle?) {
            queue.add(TrackingData(eventName, params))
        }

        fun clear2() {
            queue.clear()
        }

        fun getTrackingStrings(): String {
            val stringBuilder = StringBuilder()
            for (i in 0 until 10) {
                if (i >= queue.size) break
                // With five events, i runs from 0 to 4 and reads indexes 4 down to 0.
                val item = queue[queue.size - i - 1]
                // Null params print as an empty string.
                val params = item.params?.keySet()?.joinToString(", ", "{", "}") { key ->
                    "$key=${item.params?.get(key)}"
                } ?: ""
                stringBuilder.append("Event : ".plus(item.eventName))
                stringBuilder.append("\nParams :\n")
                stringBuilder.append(params)
                stringBuilder.append("\n")
            }
            return stringBuilder.toString()
        }

    }

}
