/*
 * Singleton object whose body declares no members at all.
 */
package com.mingle.twine.utils.tracking

object TrackingUserProperties
