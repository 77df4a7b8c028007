/*
 * An event holding one Throwable, set at construction and kept private.
 */
package com.mingle.twine.models.eventbus;

public class DeepImpactEvent {
    private final Throwable throwable;

    public DeepImpactEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
