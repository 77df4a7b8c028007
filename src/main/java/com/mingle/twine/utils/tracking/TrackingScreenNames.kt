/*
 * Holds one global screen name, and reading it before it is assigned throws.
 */
package com.mingle.twine.utils.tracking

object TrackingScreenNames {


    lateinit var screenName: String

}
