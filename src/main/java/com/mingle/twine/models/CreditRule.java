/*
 * Holds one group's credit amounts and limit, along with two reward settings that Gson reads from
 * pollfish_reward and reward_ad.
 */
package com.mingle.twine.models;

import androidx.room.Embedded;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class CreditRule implements Serializable {

    private int invite_friend_credits;
    private int limit;
    @Embedded
    @SerializedName("pollfish_reward")
    private RewardPollfish rewardPollfish;
    @Embedded
    @SerializedName("reward_ad")
    private RewardAd rewardAd;
    private int upload_video_credits;

    public int getInviteFriendCredits() {
        return invite_friend_credits;
    }

    public int getLimit() {
        return limit;
    }

    public RewardAd getRewardAd() {
        return rewardAd;
    }

    public RewardPollfish getRewardPollfish() {
        return rewardPollfish;
    }

    public int getUploadVideoCredits() {
        return upload_video_credits;
    }
}
