/*
 * Carries no data; only its type distinguishes it.
 */
package com.mingle.global.model.eventbus;

public class OutOfMemoryEvent {
    public OutOfMemoryEvent() {
    }
}
