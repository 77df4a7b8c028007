/*
 * Field-less marker event whose type alone signals that a fan matched.
 */
package com.mingle.twine.models.eventbus;

public class MyFanMatchedEvent {
    public MyFanMatchedEvent() {
    }
}
