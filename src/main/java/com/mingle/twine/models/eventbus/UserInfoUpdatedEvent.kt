/*
 * Declares nothing inside, so an instance is identified by type alone.
 */
package com.mingle.twine.models.eventbus

class UserInfoUpdatedEvent
