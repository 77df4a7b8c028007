/*
 * An event carrying an array of list ids and a flag for block-user loads.
 */
package com.mingle.twine.models.eventbus

class LoadFeedUsersDoneEvent(val listIds: Array<String>, val isBlockUserLoad: Boolean)
