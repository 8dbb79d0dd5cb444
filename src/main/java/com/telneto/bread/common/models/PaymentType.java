/*
 * Immutable value that pairs a payment type code with a display name, a Brand and an Android icon
 * resource id. All four fields are set once in the constructor and only read afterwards.
 */
package com.telneto.bread.common.models;

public class PaymentType {
    private final String type;
    private final String displayName;
    private final Brand brand;
    private final int iconResourceId;

    /**
     * No argument is checked, so any of the three references may be null.
     */
    public PaymentType(String type, String displayName, Brand brand, int iconResourceId) {
        this.type = type;
        this.displayName = displayName;
        this.brand = brand;
        this.iconResourceId = iconResourceId;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PaymentType{" +
                "type='" + type + '\'' +
                ", displayName='" + displayName + '\'' +
                ", brand=" + brand +
                ", iconResourceId=" + iconResourceId +
                '}';
    }
}
