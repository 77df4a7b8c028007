/*
 * Google sign-in request body: Base device fields, plus an email and an id token set after
 * construction, plus five fixed flags.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class GoogleAuthentication extends Base {

    private String email;
    private String id_token;

    /**
     * These final fields are constants set to true with no setters. The annotations give their
     * serialized names.
     */
    @SerializedName("load_campaign")
    private final boolean loadSaleEventCampaign = true;

    @SerializedName("load_my_fans_count")
    private final boolean loadMyFansCount = true;

    @SerializedName("load_who_viewed_me_count")
    private final boolean loadWhoViewedMeCount = true;

    @SerializedName("support_on_off_unlocked_fans_by_coin")
    private final boolean supportOnOffUnlockFansByCoin = true;

    @SerializedName("support_random_sample_photo")
    private final boolean supportRandomSamplePhoto = true;

    public GoogleAuthentication(Context context) {
        super(context);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdToken(String id_token) {
        this.id_token = id_token;
    }
}
