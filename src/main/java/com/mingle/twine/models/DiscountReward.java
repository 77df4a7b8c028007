/*
 * Models a discount offer read by Gson, with equality and hashing based only on type.
 * isUsableRandomReward decides whether the offer can be applied now.
 */
package com.mingle.twine.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mingle.global.utils.date.DateTimeUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class DiscountReward implements Serializable {
    /**
     * TYPE_RANDOM_REWARD is matched against createdFromReward, not against type.
     */
    public static final String TYPE_MY_FANS = "my_fans";
    public static final String TYPE_POWER_ACCOUNT = "power_account";
    public static final String TYPE_RANDOM_REWARD = "random_reward";

    private int discount_percentage;
    @SerializedName(value = "expired_in_hours")
    private int expiredInHours;
    @SerializedName(value = "expired_at")
    private String expiredAt;
    private String description;
    private String type;
    @SerializedName(value = "created_from_reward")
    private String createdFromReward;
    @SerializedName(value = "used_at")
    private String usedAt;
    @SerializedName(value = "created_at")
    private String createdAt;

    public String getCreatedFromReward() {
        return createdFromReward;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountPercentage() {
        return discount_percentage;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    /**
     * An entry with a null type never equals another instance, even one whose type is also null;
     * only the identity check above matches it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        DiscountReward that = (DiscountReward) obj;
        if (type != null) {
            return type.equals(that.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }

    public int getExpiredInHours() {
        return expiredInHours;
    }

    public String getType() {
        return type;
    }

    /**
     * Needs a nonzero percentage. Rewards created from random_reward must also be unused and not
     * yet expired, while rewards from other sources skip the date and usage checks.
     */
    public boolean isUsableRandomReward() {
        boolean hasPercentage = discount_percentage != 0;
        if (TYPE_RANDOM_REWARD.equals(createdFromReward)) {
            Calendar now = Calendar.getInstance();
            Calendar expiredAtTimeDate = Calendar.getInstance();
            // A null or unparseable expiredAt falls back to epoch zero, which is before now, so
            // the reward reads as expired.
            Date expiredDate = DateTimeUtil.parseDate(expiredAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (expiredDate != null) {
                expiredAtTimeDate.setTimeInMillis(expiredDate.getTime());
            } else {
                expiredAtTimeDate.setTimeInMillis(0);
            }
            // Example: 20 percent, expiring tomorrow, with usedAt empty gives true; any usedAt
            // text gives false. An expiry exactly equal to now still counts as usable.
            hasPercentage = hasPercentage && !expiredAtTimeDate.before(now) && TextUtils.isEmpty(usedAt);
        }
        return hasPercentage;
    }
}
