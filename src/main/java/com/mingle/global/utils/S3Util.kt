/*
 * Declares only an empty companion object, so the class holds no state or behaviour of its own.
 */
package com.mingle.global.utils

class S3Util {
    companion object
}
