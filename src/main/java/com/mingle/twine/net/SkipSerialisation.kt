package com.mingle.twine.net

/**
 * Marks classes and fields to skip during serialisation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class SkipSerialisation
