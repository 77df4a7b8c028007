package com.mingle.twine.models.eventbus

/**
 * Updated my fans count
 */
class MyFansCountUpdatedEvent
