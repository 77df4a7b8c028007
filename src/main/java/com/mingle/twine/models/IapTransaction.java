/*
 * Serializable record of one in-app purchase: package name, product id, transaction id, country
 * code, purchase token, purchase type and whether it has been sent. The class only holds these
 * values, and nothing in it checks them.
 */
package com.mingle.twine.models;

import java.io.Serializable;

public class IapTransaction implements Serializable {

    /**
     * Expected values for type; setType accepts any string, so nothing here enforces that type is
     * one of these three.
     */
    public static final String TYPE_ONE_TIME = "one_time";
    public static final String TYPE_CONSUMABLE = "consumable";
    public static final String TYPE_RECURRING = "recurring";
    private String packageName;
    private String productId;
    /**
     * Starts empty rather than null, so getTransactionId returns a non-null string until
     * setTransactionId is given null.
     */
    private String transactionId = "";
    private String countryCode;
    private String productToken;
    private String type;
    private boolean isSent;
    /** The purchase's original JSON as the store gave it. */
    private String data;

    public String getCountryCode() {
        return countryCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductToken() {
        return productToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductToken(String productToken) {
        this.productToken = productToken;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
