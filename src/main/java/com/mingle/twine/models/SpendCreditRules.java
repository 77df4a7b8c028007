/*
 * Credit costs for different actions, stored as a Room entity. Some costs are single numbers and
 * others are lists of SpendCreditRule cost and duration pairs. Only some fields have getters.
 */
package com.mingle.twine.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class SpendCreditRules implements Serializable {
    private int remind_user;
    private int send_charm;
    /**
     * Serialized under a JSON key that differs from the field name.
     */
    @SerializedName("unlock_who_viewed_me_cost")
    private int unlockViewedMeCost;
    /**
     * A list of rules kept in one column through type conversion.
     */
    @ColumnInfo
    @TypeConverters
    private ArrayList<SpendCreditRule> unlock_fan;
    private int unlock_feed;
    @ColumnInfo
    @TypeConverters
    private ArrayList<SpendCreditRule> unlock_viewed_me;

    public int getRemindUser() {
        return remind_user;
    }

    public int getSendCharm() {
        return send_charm;
    }

    public int getUnlockViewedMeCost() {
        return unlockViewedMeCost;
    }

    public ArrayList<SpendCreditRule> getUnlockFan() {
        return unlock_fan;
    }
}
