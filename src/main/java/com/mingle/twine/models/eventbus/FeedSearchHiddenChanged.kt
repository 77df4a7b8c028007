/*
 * An event carrying one immutable flag for the new hidden state.
 */
package com.mingle.twine.models.eventbus

class FeedSearchHiddenChanged(val isHidden: Boolean)
