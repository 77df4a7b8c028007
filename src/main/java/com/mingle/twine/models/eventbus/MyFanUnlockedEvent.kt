/*
 * Event object carrying one user id in a read-only property.
 */
package com.mingle.twine.models.eventbus

class MyFanUnlockedEvent(val fanUserId: Int)
