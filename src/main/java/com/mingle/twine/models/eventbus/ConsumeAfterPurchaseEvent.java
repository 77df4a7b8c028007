/*
 * An immutable event that carries a purchase token and a consumable flag in public final fields.
 */
package com.mingle.twine.models.eventbus;

public class ConsumeAfterPurchaseEvent {
    public final String token;
    public final boolean isConsumable;

    public ConsumeAfterPurchaseEvent(String token, boolean isConsumable) {
        this.token = token;
        this.isConsumable = isConsumable;
    }
}
