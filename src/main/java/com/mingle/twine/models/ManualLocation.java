package com.mingle.twine.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a manually entered location that is mapped from JSON by its serialized names and can be
 * passed between Android components as a Parcelable. It can also be assembled in code through
 * Builder, which requires a country code up front. hasLocation() treats the object as usable only
 * when both the location text and the country code are present.
 */
public class ManualLocation implements Parcelable {

    @SerializedName("city")
    private String city;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("location")
    private String location;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("zip_code")
    private String zipCode;

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either missing value makes this false.
     */
    public boolean hasLocation() {
        return !TextUtils.isEmpty(location) && !TextUtils.isEmpty(countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is country code, location, longitude, latitude, zip code, city; the Parcel
     * constructor must read in exactly this order or fields get mixed up.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCode);
        dest.writeString(this.location);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.zipCode);
        dest.writeString(this.city);
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them.
     */
    protected ManualLocation(Parcel in) {
        this.countryCode = in.readString();
        this.location = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.zipCode = in.readString();
        this.city = in.readString();
    }

    private ManualLocation(Builder builder) {
        countryCode = builder.countryCode;
        location = builder.location;
        longitude = builder.longitude;
        latitude = builder.latitude;
        zipCode = builder.zipCode;
        city = builder.city;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ManualLocation> CREATOR = new Parcelable.Creator<ManualLocation>() {
        @Override
        public ManualLocation createFromParcel(Parcel source) {
            return new ManualLocation(source);
        }

        @Override
        public ManualLocation[] newArray(int size) {
            return new ManualLocation[size];
        }
    };

    /**
     * The country code is final and set only by the constructor; fields without a call to their
     * setter stay null or 0.0.
     */
    public static final class Builder {

        private final String countryCode;
        private String location;
        private double longitude;
        private double latitude;
        private String zipCode;
        private String city;

        public Builder(String countryCode) {
            this.countryCode = countryCode;
        }

        public ManualLocation build() {
            return new ManualLocation(this);
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }
    }
}
