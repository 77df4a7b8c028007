/*
 * Reward ad settings: an amount and a period in minutes.
 */
package com.mingle.twine.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class RewardAd implements Serializable {
    private int amount;
    private int period_in_minute;

    public int getAmount() {
        return amount;
    }

    public int getPeriodInMinute() {
        return period_in_minute;
    }
}
