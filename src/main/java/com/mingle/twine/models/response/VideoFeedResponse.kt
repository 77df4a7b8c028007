/*
 * Holds feed videos; the search_result key maps directly onto the property of the same name.
 */
package com.mingle.twine.models.response

import com.mingle.twine.models.FeedVideo

data class VideoFeedResponse(val search_result: List<FeedVideo>)
