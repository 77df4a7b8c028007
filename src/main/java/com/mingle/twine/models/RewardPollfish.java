/*
 * Pollfish reward settings holding only a period in minutes.
 */
package com.mingle.twine.models;

import androidx.room.Entity;

import java.io.Serializable;

@Entity
public class RewardPollfish implements Serializable {
    private int period_in_minute;

    public int getPeriodInMinute() {
        return period_in_minute;
    }
}
