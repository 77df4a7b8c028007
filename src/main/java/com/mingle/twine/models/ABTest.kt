/*
 * Declares an empty Room entity that can be serialized but has no fields or behaviour.
 */
package com.mingle.twine.models

import androidx.room.Entity

import java.io.Serializable

@Entity
class ABTest : Serializable {

}
