/*
 * Sign-up request body: Base device fields plus profile, credentials, location and contact values,
 * each filled in through a setter, and five flags that are always true. Fields without
 * @SerializedName have snake_case names, which Gson's default naming uses directly as JSON keys.
 */
package com.mingle.twine.models.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class Register extends Base {

  private String name;
  private int year_of_birth;
  private String gender;
  private String email;
  private String password;
  private String looking_for;
  private String id_token;
  private String timezone;
  private String country_code;
  /**
   * Latitude and longitude stay 0.0 when their setters are never called.
   */
  private double latitude;
  private double longitude;
  private String location;

  private String state;
  private String city;
  private String zip_code;
  /**
   * Starts true and has no setter here, so every instance carries it as true.
   */
  private boolean require_email = true;
  private String phone_number;
  private String referral_code;

  /**
   * Compile-time constants with no setters. The annotations give their serialized names.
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

  public Register(Context context) {
    super(context);
  }

  /**
   * Stores a birth year, not the age: the current calendar year minus age, so age 30 gives the
   * year thirty before the current one. Month and day are ignored.
   */
  public void setAge(int age) {
    Calendar today = Calendar.getInstance();
    year_of_birth = today.get(Calendar.YEAR) - age;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountryCode(String countryCode) {
    this.country_code = countryCode;
  }

  /**
   * Lowercases a non-null email using the default locale and keeps null as null.
   */
  public void setEmail(String email) {
    this.email = email != null ? email.toLowerCase() : email;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setGoogleToken(String idToken) {
    this.id_token = idToken;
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

  public void setLookingFor(String lookingFor) {
    this.looking_for = lookingFor;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setZipCode(String zipCode) {
    this.zip_code = zipCode;
  }

  public void setTimeZone(String timezone) {
    this.timezone = timezone;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phone_number = phoneNumber;
  }

  public void setReferralCode(String referralCode) {
    this.referral_code = referralCode;
  }
}
