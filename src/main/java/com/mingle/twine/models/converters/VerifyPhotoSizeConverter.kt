/*
 * Declares only an empty companion object and provides no Room converter methods.
 */
package com.mingle.twine.models.converters

class VerifyPhotoSizeConverter {
    companion object
}
