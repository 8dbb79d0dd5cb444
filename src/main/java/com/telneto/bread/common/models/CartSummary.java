/*
 * Holds the order totals and checkout settings for a cart, read from and written to JSON through
 * the Gson key names on each field, and passed between Android components as a Parcelable. The
 * public constructor seeds the client, language and priority values for a new request. The parcel
 * constructor and writeToParcel must move fields in exactly the same order. The money getters turn
 * a missing amount into zero, so callers can add values without null checks.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.models.cart.CartSavings;

import app.location.CartDestination;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class CartSummary implements Parcelable {

    /**
     * Gson reads and writes this under the JSON key "destination". In a parcel it travels as its
     * ordinal, or -1 when null.
     */
    @SerializedName("destination")
    private OrderType orderType;
    @SerializedName("orderFulfillmentDT")
    private DateTime fulfillmentTime;
    @SerializedName("clientType")
    private String clientType;
    @SerializedName("leadTime")
    private Integer leadTime;
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("priority")
    private String priority;
    @SerializedName("subtotalBeforeSavings")
    private BigDecimal subtotalBeforeSavings;
    @SerializedName("subTotal")
    private BigDecimal subTotal;
    @SerializedName("discount")
    private BigDecimal discount;
    @SerializedName("tax")
    private BigDecimal tax;
    @SerializedName("totalPrice")
    private BigDecimal totalPrice;
    @SerializedName("tip")
    private BigDecimal tip;
    /**
     * Final with no setter, so only the two constructors assign it. Getters report null as zero.
     */
    @SerializedName("deliveryFee")
    private final BigDecimal deliveryFee;
    @SerializedName("specialInstructions")
    private String specialInstructions;
    @SerializedName("goGreen")
    private boolean goGreen;
    @SerializedName("savings")
    private List<CartSavings> savings;
    @SerializedName("newDestination")
    private CartDestination newDestination;
    /**
     * Starts at zero for objects built by the constructors. getTotalDonations also covers a null
     * value that arrives later.
     */
    @SerializedName("totalDonations")
    private BigDecimal totalDonations = BigDecimal.ZERO;
    @SerializedName("totalAmountSaved")
    private BigDecimal totalAmountSaved;
    @SerializedName("pointsEarned")
    private Integer pointsEarned;

    /**
     * Builds a new outgoing summary. The client type and language are fixed strings, and the ASAP
     * flag picks the priority text. isASAP later reads that text back, so true gives "ASAP" and
     * false gives "LATER".
     */
    public CartSummary(OrderType orderType, boolean isOrderASAP, BigDecimal deliveryFee) {
        this.orderType = orderType;
        clientType = "MOBILE_ANDROID";
        languageCode = "en-US";
        priority = isOrderASAP ? "ASAP" : "LATER";
        this.deliveryFee = deliveryFee;
    }

    /**
     * Reads values in the exact order writeToParcel writes them. Adding, removing or reordering a
     * field on one side only shifts every later read onto the wrong value.
     */
    public CartSummary(Parcel in) {
        int tmpOrderType = in.readInt();
        // -1 is the marker writeToParcel uses for null. Any other value indexes
        // OrderType.values(), so both sides depend on the same enum declaration order.
        orderType = tmpOrderType == -1 ? null : OrderType.values()[tmpOrderType];
        fulfillmentTime = (DateTime) in.readSerializable();
        clientType = in.readString();
        languageCode = in.readString();
        priority = in.readString();
        subtotalBeforeSavings = (BigDecimal) in.readSerializable();
        subTotal = (BigDecimal) in.readSerializable();
        discount = (BigDecimal) in.readSerializable();
        tax = (BigDecimal) in.readSerializable();
        totalPrice = (BigDecimal) in.readSerializable();
        tip = (BigDecimal) in.readSerializable();
        deliveryFee = (BigDecimal) in.readSerializable();
        specialInstructions = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 written for goGreen.
        goGreen = in.readByte() != 0;
        totalDonations = (BigDecimal) in.readSerializable();
        newDestination = (CartDestination) in.readSerializable();
        totalAmountSaved = (BigDecimal) in.readSerializable();
        // readValue pairs with writeValue, which records whether pointsEarned was null. A null
        // therefore comes back as null, not as a default number.
        pointsEarned = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<CartSummary> CREATOR = new Creator<CartSummary>() {
        @Override
        public CartSummary createFromParcel(Parcel in) {
            return new CartSummary(in);
        }

        @Override
        public CartSummary[] newArray(int size) {
            return new CartSummary[size];
        }
    };

    /**
     * Compares orderType by identity and every other listed field null-safely. newDestination,
     * savings and totalAmountSaved are not compared, so two summaries that differ only in those
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartSummary that = (CartSummary) o;
        return orderType == that.orderType &&
                Objects.equal(fulfillmentTime, that.fulfillmentTime) &&
                Objects.equal(clientType, that.clientType) &&
                Objects.equal(leadTime, that.leadTime) &&
                Objects.equal(languageCode, that.languageCode) &&
                Objects.equal(priority, that.priority) &&
                Objects.equal(subtotalBeforeSavings, that.subtotalBeforeSavings) &&
                Objects.equal(subTotal, that.subTotal) &&
                Objects.equal(discount, that.discount) &&
                Objects.equal(tax, that.tax) &&
                Objects.equal(totalPrice, that.totalPrice) &&
                Objects.equal(tip, that.tip) &&
                Objects.equal(deliveryFee, that.deliveryFee) &&
                Objects.equal(specialInstructions, that.specialInstructions) &&
                Objects.equal(goGreen, that.goGreen) &&
                Objects.equal(totalDonations, that.totalDonations) &&
                Objects.equal(pointsEarned, that.pointsEarned);
    }

    /**
     * Hashes the same fields that equals compares, so equal summaries always produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(orderType, fulfillmentTime, clientType, leadTime,
                languageCode, priority, subtotalBeforeSavings, subTotal, discount, tax, totalPrice,
                tip, deliveryFee, specialInstructions, goGreen, totalDonations, pointsEarned);
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public DateTime getFulfillmentTime() {
        return fulfillmentTime;
    }

    public void setFulfillmentTime(DateTime fulfillmentTime) {
        this.fulfillmentTime = fulfillmentTime;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * This and the other money getters return BigDecimal.ZERO when the field is null. For example,
     * a summary from JSON without "subtotalBeforeSavings" reports 0 here, while toString still
     * prints null.
     */
    public BigDecimal getSubTotalBeforeSavings() {
        return MoreObjects.firstNonNull(subtotalBeforeSavings, BigDecimal.ZERO);
    }

    public BigDecimal getSubTotal() {
        return MoreObjects.firstNonNull(subTotal, BigDecimal.ZERO);
    }

    public BigDecimal getDiscount() {
        return MoreObjects.firstNonNull(discount, BigDecimal.ZERO);
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getTax() {
        return MoreObjects.firstNonNull(tax, BigDecimal.ZERO);
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public BigDecimal getTotalPrice() {
        return MoreObjects.firstNonNull(totalPrice, BigDecimal.ZERO);
    }

    public BigDecimal getTip() {
        return MoreObjects.firstNonNull(tip, BigDecimal.ZERO);
    }

    public void setTip(BigDecimal tip) {
        this.tip = tip;
    }

    public BigDecimal getDeliveryFee() {
        return MoreObjects.firstNonNull(deliveryFee, BigDecimal.ZERO);
    }

    /**
     * Compares the exact text "ASAP". Any other priority passed to setPriority, including null or
     * a different case, gives false.
     */
    public boolean isASAP() {
        return "ASAP".equals(priority);
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    /**
     * Stores into goGreen, which is serialized under the JSON key "goGreen" and parceled as a
     * byte.
     */
    public void setCutleryOptOut(boolean goGreen) {
        this.goGreen = goGreen;
    }

    @Override
    public String toString() {
        return "CartSummary{" +
                "orderType=" + orderType +
                ", fulfillmentTime=" + fulfillmentTime +
                ", clientType='" + clientType + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", priority='" + priority + '\'' +
                ", subtotalBeforeSavings=" + subtotalBeforeSavings +
                ", subTotal=" + subTotal +
                ", discount=" + discount +
                ", tax=" + tax +
                ", totalPrice=" + totalPrice +
                ", tip=" + tip +
                ", deliveryFee=" + deliveryFee +
                ", specialInstructions='" + specialInstructions + '\'' +
                ", goGreen='" + goGreen + '\'' +
                ", totalDonations='" + totalDonations + '\'' +
                ", totalAmountSaved='" + totalAmountSaved + '\'' +
                ", pointsEarned='" + pointsEarned + '\'' +
                '}';
    }

    /**
     * Returned as stored with no null-to-empty guard. Neither constructor nor the parcel sets it,
     * so it is non-null only after JSON fills it.
     */
    public List<CartSavings> getSavings() {
        return this.savings;
    }

    public BigDecimal getTotalAmountSaved() {
        return MoreObjects.firstNonNull(totalAmountSaved, BigDecimal.ZERO);
    }

    public CartDestination getNewDestination() {
        return newDestination;
    }

    @NotNull
    public BigDecimal getTotalDonations() {
        return MoreObjects.firstNonNull(totalDonations, BigDecimal.ZERO);
    }

    public Integer getPointsEarned() {
        return pointsEarned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. leadTime and savings are not written, so a
     * copy rebuilt from the parcel has both null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal keeps the parcel small. -1 stands for null because no real ordinal is
        // negative.
        dest.writeInt(orderType == null ? -1 : orderType.ordinal());
        dest.writeSerializable(this.fulfillmentTime);
        dest.writeString(this.clientType);
        dest.writeString(this.languageCode);
        dest.writeString(this.priority);
        dest.writeSerializable(this.subtotalBeforeSavings);
        dest.writeSerializable(this.subTotal);
        dest.writeSerializable(this.discount);
        dest.writeSerializable(this.tax);
        dest.writeSerializable(this.totalPrice);
        dest.writeSerializable(this.tip);
        dest.writeSerializable(this.deliveryFee);
        dest.writeString(this.specialInstructions);
        // Written as 1 or 0, since the reader treats any non-zero byte as true.
        dest.writeByte(this.goGreen ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.totalDonations);
        dest.writeSerializable(this.newDestination);
        dest.writeSerializable(this.totalAmountSaved);
        // writeValue, unlike writeInt, can carry a null Integer for readValue to restore.
        dest.writeValue(this.pointsEarned);
    }
}
