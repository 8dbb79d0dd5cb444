/*
 * Models a saved phone number read from JSON by Gson, with contact-permission flags, SMS
 * preferences and a PhoneType kind. equals and hashCode both run the number through
 * StringUtils2.normalizePhoneNumber, so copies of one number with different formatting compare
 * equal and hash alike. The two methods must keep using the same normalization. The copy
 * constructor, asPhoneNumber and getFormattedNumber produce other shapes of the same data, and
 * setPhoneType maps text labels onto the enum.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.utils.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class Phone implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("extension")
    private String extension;

    @SerializedName("name")
    private String name;

    @SerializedName("isDefault")
    private boolean isDefault;

    @SerializedName("isSmsOpt")
    private boolean isSmsOpt;

    @SerializedName("isCallOpt")
    private boolean isCallOpt;

    @SerializedName("isValid")
    private boolean isValid;

    @SerializedName("defaultField")
    private boolean defaultField;

    @SerializedName("isMarketingSmsOpt")
    private boolean isMarketingSmsOpt;

    @SerializedName("isVerified")
    private boolean isVerified;

    @SerializedName("isSmsMfaEnabled")
    private boolean isSmsMfaEnabled;

    @SerializedName("smsPreferences")
    private List<SMSPreference> smsPreferences;

    /** The phone's kind; the picker's Home is Residential and Work is Business. */
    @SerializedName("type")
    private PhoneType phoneType;

    /**
     * Gson matches JSON "type" strings against these constant names.
     */
    public enum PhoneType { Mobile, Residential, Business, Other, Unknown }

    public Phone() {

    }

    /**
     * Copies through the getters, so a null argument throws NullPointerException. The
     * smsPreferences list reference is shared rather than copied, so changes to it show in both
     * objects.
     */
    public Phone(Phone that) {
        this.id = that.getId();
        this.phoneNumber = that.getPhoneNumber();
        this.countryCode = that.getCountryCode();
        this.extension = that.getExtension();
        this.name = that.getName();
        this.isDefault = that.isDefault();
        this.isSmsOpt = that.isSmsOpt();
        this.isCallOpt = that.isCallOpt();
        this.isValid = that.isValid();
        this.smsPreferences = that.getSmsPreferences();
        this.defaultField = that.isDefaultField();
        this.phoneType = that.getPhoneType();

    }

    /**
     * Passes the raw, unnormalized number, the name, the fixed label "Unknown" and the isDefault
     * flag to PhoneNumber.
     */
    public PhoneNumber asPhoneNumber() {
        return new PhoneNumber(phoneNumber, name, "Unknown", isDefault);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        new StringUtils2();
        // isMarketingSmsOpt, isVerified and isSmsMfaEnabled take no part here or in hashCode. Two
        // phones that differ only in those flags are therefore equal.
        Phone phone = (Phone) o;

        // phone numbers are compared in normalized form
        return isDefault == phone.isDefault &&
                isSmsOpt == phone.isSmsOpt &&
                isCallOpt == phone.isCallOpt &&
                isValid == phone.isValid &&
                defaultField == phone.defaultField &&
                Objects.equal(id, phone.id) &&
                Objects.equal(StringUtils2.normalizePhoneNumber(phoneNumber), StringUtils2.normalizePhoneNumber(phone.phoneNumber)) &&
                Objects.equal(countryCode, phone.countryCode) &&
                Objects.equal(extension, phone.extension) &&
                Objects.equal(name, phone.name) &&
                phoneType == phone.phoneType &&
                Objects.equal(smsPreferences, phone.smsPreferences);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getExtension() {
        return extension;
    }

    public String getFormattedNumber() {
        // Strips every non-digit and needs at least 10 digits, otherwise it returns an empty
        // string. For example, "555.123.4567" becomes "5551234567" and then "(555) 123-4567".
        // Extra digits all stay in the last group, so 11 digits give a 5-digit tail. A null
        // phoneNumber throws NullPointerException.
        String onlyNumbers = this.phoneNumber.replaceAll("[^0-9]", "");
        if (onlyNumbers.length() < 10) {
            return "";
        }
        return String.format("(%1$s) %2$s-%3$s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6));
    }

    public String getId() {
        return id;
    }

    public boolean getIsSmsMfaEnabled() {
        return isSmsMfaEnabled;
    }

    /**
     * The primitive field is autoboxed, so this never returns null.
     */
    public Boolean getIsVerified() {
        return isVerified;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PhoneType getPhoneType() {
        return phoneType;
    }

    /**
     * Sets the kind from the picker's label: "Home" is Residential, "Work" is Business, a kind's
     * own name is that kind, anything else Unknown.
     */
    public void setPhoneType(String type) {
        // Traces: "WORK" gives Business, "mobile" matches Mobile in the loop, and "Residential"
        // also matches by name. A null or unrecognized label fails both checks and every name
        // comparison, so it stays Unknown. The loop does not break, but the constant names are
        // distinct, so at most one of them matches.
        if ("Home".equalsIgnoreCase(type)) {
            phoneType = PhoneType.Residential;
        } else if ("Work".equalsIgnoreCase(type)) {
            phoneType = PhoneType.Business;
        } else {
            phoneType = PhoneType.Unknown;
            for (PhoneType kind : PhoneType.values()) {
                if (kind.name().equalsIgnoreCase(type)) {
                    phoneType = kind;
                }
            }
        }
    }

    public List<SMSPreference> getSmsPreferences() {
        return smsPreferences;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with the same number normalization, so
        // phones that are equal also hash equal. The booleans are autoboxed into the varargs
        // array.
        return Objects.hashCode(id, StringUtils2.normalizePhoneNumber(phoneNumber), countryCode, extension, name, isDefault, isSmsOpt, isCallOpt, isValid, smsPreferences, defaultField, phoneType);
    }

    public boolean isCallOpt() {
        return isCallOpt;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDefaultField() {
        return defaultField;
    }

    public boolean isMarketingSmsOpt() {
        return isMarketingSmsOpt;
    }

    public boolean isSmsOpt() {
        return isSmsOpt;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCallOpt(boolean callOpt) {
        isCallOpt = callOpt;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDefaultField(boolean defaultField) {
        this.defaultField = defaultField;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsOpt(boolean smsOpt) {
        isSmsOpt = smsOpt;
    }

    public void setSmsPreferences(List<SMSPreference> smsPreferences) {
        this.smsPreferences = smsPreferences;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public String toString() {
        // Prints the raw phone number, not the normalized form used for equality.
        return "Phone{" +
                "id='" + id + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", extension='" + extension + '\'' +
                ", name='" + name + '\'' +
                ", isDefault=" + isDefault +
                ", isSmsOpt=" + isSmsOpt +
                ", isCallOpt=" + isCallOpt +
                ", isValid=" + isValid +
                ", smsPreferences=" + smsPreferences +
                ", defaultField=" + defaultField +
                '}';
    }
}
