/*
 * Location request body: Base device fields plus coordinates, place text and address parts, each
 * serialized under an explicit key. It is filled either field by field through setters or in one
 * step from a ManualLocation. isValid tells whether both the location text and the country code
 * are present.
 */
package com.mingle.twine.models.requests;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mingle.twine.models.ManualLocation;

public class TwineLocation extends Base {
  @SerializedName("latitude")
  private double latitude;
  @SerializedName("longitude")
  private double longitude;
  @SerializedName("location")
  private String location;
  @SerializedName("city")
  private String city;
  @SerializedName("state")
  private String state;
  @SerializedName("country_code")
  private String countryCode;
  @SerializedName("zip_code")
  private String zipCode;

  public TwineLocation(Context context) {
    super(context);
  }

  public String getCity() {
    return city;
  }

  public String getCountryCode() {
    return countryCode;
  }

  /**
   * Coordinates default to 0.0 until they are set.
   */
  public double getLatitude() {
    return latitude;
  }

  public String getLocation() {
    return location;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getState() {
    return state;
  }

  public String getZipCode() {
    return zipCode;
  }

  /**
   * TextUtils.isEmpty treats null and empty strings alike, so a location with only coordinates is
   * invalid.
   */
  public boolean isValid() {
    return !TextUtils.isEmpty(location) && !TextUtils.isEmpty(countryCode);
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  /**
   * Copies the address parts from the ManualLocation except state, which stays null. A null
   * manualLocation throws after Base's constructor has run.
   */
  public TwineLocation(Context context, ManualLocation manualLocation) {
    super(context);
    this.location = manualLocation.getLocation();
    this.countryCode = manualLocation.getCountryCode();
    this.longitude = manualLocation.getLongitude();
    this.latitude = manualLocation.getLatitude();
    this.zipCode = manualLocation.getZipCode();
    this.city = manualLocation.getCity();
  }
}
