/*
 * Describes a purchasable credit package that Gson fills from JSON and Room stores keyed by the
 * product_id string. Values are read as stored, price stays a text string, and label is the only
 * field with a setter.
 */
package com.mingle.twine.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class CreditProduct implements Serializable {

    private String price;
    private String label;
    private int coin;
    private int duration;
    /**
     * Room primary key: two products with the same product_id map to one row.
     */
    @PrimaryKey
    private String product_id;
    private boolean visible;
    @SerializedName("extra_coin")
    private int extraCoin;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("lifetime_package")
    private boolean lifetimePackage;

    /**
     * Zero means no tier pricing, and it is also the value when tiered_pricing_id is missing.
     */
    @SerializedName("tiered_pricing_id")
    private int tierPricingId;

    @SerializedName("is_user_discount_package")
    private boolean isUserDiscountPackage;

    @SerializedName("one_time_bonus")
    private int oneTimeBonus;

    @SerializedName("original_product_id")
    private String originProductId;

    @SerializedName("bg_color")
    private String bgColor;

    public int getCoin() {
        return coin;
    }

    public int getDuration() {
        return duration;
    }

    public int getExtraCoin() {
        return extraCoin;
    }

    public String getLabel() {
        return label;
    }

    public String getOriginProductId() {
        return originProductId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return product_id;
    }

    public boolean isLifetimePackage() {
        return lifetimePackage;
    }

    /**
     * Any nonzero id counts, including negative ones; for example, 7 gives true and 0 gives false.
     */
    public boolean hasTierPricing(){
        return tierPricingId != 0;
    }

    public boolean isUserDiscountPackage() {
        return isUserDiscountPackage;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Overwrites the label on this instance.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
