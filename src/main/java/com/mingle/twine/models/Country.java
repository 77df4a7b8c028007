/*
 * Holds a country's numeric code, country code, name and a selection flag. equals and hashCode
 * depend only on countryCode, so two entries with different names or selection states still match.
 */
package com.mingle.twine.models;

import java.io.Serializable;
import java.util.Objects;

public class Country implements Serializable {

    private String numericCode;
    private String countryCode;
    private String countryName;
    private boolean isSelected;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getNumericCode() {
        return numericCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Country country = (Country) obj;
        // Throws NullPointerException if this entry's countryCode is null, though hashCode handles
        // a null code through Objects.hash.
        return countryCode.equals(country.countryCode);
    }

    /**
     * Changing the code while the object sits in a hash-based collection changes its hash and can
     * make it unfindable.
     */
    public void setCountryCode(String countryIso) {
        this.countryCode = countryIso;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setNumericCode(String numericCode) {
        this.numericCode = numericCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(countryCode);
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
