/*
 * Declares an empty singleton object with no members.
 */
package com.mingle.twine.utils

object StrictModeUtil
