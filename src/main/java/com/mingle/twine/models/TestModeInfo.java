/*
 * Diagnostic account details used in test mode, mapped from JSON by serialized names, stored as a
 * Room entity keyed by id and passable as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, since a Parcel has no field names.
 */
package com.mingle.twine.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class TestModeInfo implements Parcelable {
    /**
     * Room primary key; it has no serialized name.
     */
    @ColumnInfo
    @PrimaryKey
    private int id;

    @SerializedName("inbox_user_id")
    private int inboxUserId;
    @SerializedName("ab_test_group")
    private String abTestGroup;
    @SerializedName("net_source")
    private String netSource;
    @SerializedName("registered_at")
    private String registeredAt;
    @SerializedName("platform")
    private String platform;
    @SerializedName("email")
    private String email;
    @SerializedName("power_account_active_until")
    private String powerAccountActiveUntil;
    @SerializedName("coins")
    private int coins;
    @SerializedName("location")
    private String location;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("meet_page_score")
    private float meetPageScore;

    /**
     * Reads in the order writeToParcel writes: id, inbox user id, six strings, coins, location,
     * verified, score.
     */
    protected TestModeInfo(Parcel in) {
        id = in.readInt();
        inboxUserId = in.readInt();
        abTestGroup = in.readString();
        netSource = in.readString();
        registeredAt = in.readString();
        platform = in.readString();
        email = in.readString();
        powerAccountActiveUntil = in.readString();
        coins = in.readInt();
        location = in.readString();
        // A Parcel has no boolean field here, so verified travels as a byte where any nonzero
        // value means true.
        verified = in.readByte() != 0;
        meetPageScore = in.readFloat();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TestModeInfo> CREATOR = new Creator<TestModeInfo>() {
        @Override
        public TestModeInfo createFromParcel(Parcel in) {
            return new TestModeInfo(in);
        }

        @Override
        public TestModeInfo[] newArray(int size) {
            return new TestModeInfo[size];
        }
    };

    public String getAbTestGroup() {
        return abTestGroup;
    }

    public int getCoins() {
        return coins;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation() {
        return location;
    }

    public float getMeetPageScore() {
        return meetPageScore;
    }

    public String getNetSource() {
        return netSource;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPowerAccountActiveUntil() {
        return powerAccountActiveUntil;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.inboxUserId);
        dest.writeString(this.abTestGroup);
        dest.writeString(this.netSource);
        dest.writeString(this.registeredAt);
        dest.writeString(this.platform);
        dest.writeString(this.email);
        dest.writeString(this.powerAccountActiveUntil);
        dest.writeInt(this.coins);
        dest.writeString(this.location);
        // Writes 1 for true and 0 for false, matching the nonzero check when reading.
        dest.writeByte((byte) (this.verified ? 1 : 0));
        dest.writeFloat(this.meetPageScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
