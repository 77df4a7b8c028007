/*
 * Builds a request token by joining device id, salt, method and optional data in that fixed order,
 * then returning the lowercase hex SHA-256 digest of the joined text.
 */
package com.mingle.global.utils

import java.io.IOException
import java.security.MessageDigest

class ActionTokenUtil {
    companion object {
        private fun hash(rawActionToken: String): String {
            return try {
                // Any exception is logged and turned into an empty token instead of propagating to
                // createToken's caller.
                MessageDigest.getInstance("SHA-256")
                    .digest(rawActionToken.toByteArray()).byteToHex()
            } catch (exception: Exception) {
                Log.debugStackTrace(exception)
                ""
            }
        }

        @Throws(IOException::class)
        private fun ByteArray.byteToHex(): String {
            // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest yields a
            // 64-character string.
            return this.joinToString("") { byte -> "%02x".format(byte) }
        }

        private fun concatenate(salt: String, method: String, deviceId: String?, data: String?): String {
            return StringBuilder()
                .append(deviceId)
                .append(salt)
                .append(method)
                .append(if (data == null) "" else data)
                .toString()
        }

        fun createToken(salt: String, method: String, deviceId: String?, data: String?): String {
            return hash(concatenate(salt, method, deviceId, data))
        }
    }
}
