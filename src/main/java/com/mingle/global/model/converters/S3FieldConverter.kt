/*
 * Empty class with a bare companion object and no converters.
 */
package com.mingle.global.model.converters

class S3FieldConverter {
    companion object
}
