/*
 * Top-level SDK name and version constants, exposed to Java as ConstantsKt.
 */
@file:JvmName("ConstantsKt")

package com.pollfish

internal const val SDK_NAME = "pollfish-android"
internal const val SDK_VERSION_CODE = 109
internal const val SDK_VERSION_NAME = "6.1.4"
