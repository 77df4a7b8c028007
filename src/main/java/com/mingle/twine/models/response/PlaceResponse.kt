/*
 * Holds the cities list from a place reply; the list may be null.
 */
package com.mingle.twine.models.response

import com.mingle.twine.models.Place

data class PlaceResponse (val cities: List<Place>?)
