/*
 * Field-less marker event whose type alone signals a fans update.
 */
package com.mingle.twine.models.eventbus;

public class MyFansUpdatedEvent {
    public MyFansUpdatedEvent() {
    }
}
