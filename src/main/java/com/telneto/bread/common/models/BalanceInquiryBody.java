/*
 * Request body for a balance inquiry, serialized to JSON by Gson under the @SerializedName keys.
 * One constructor fills card number, PIN and cafe number, and the other fills only the giftCard
 * field. Whatever a constructor leaves out stays null, and customerId is only set through its
 * setter.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BalanceInquiryBody {


    // Fields
    @SerializedName("giftCard")
    private String giftCard;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("cafeNo")
    private String cafeNo;
    @SerializedName("cardPin")
    private String cardPin;
    @SerializedName("customerId")
    private String customerId;

    /**
     * Card-number form, in which giftCard and customerId stay null.
     */
    public BalanceInquiryBody(String cardNumber, String cardPin, String cafeNo) {
        this.cardNumber = cardNumber;
        this.cardPin = cardPin;
        this.cafeNo = cafeNo;
    }

    /**
     * Gift-card form, in which cardNumber, cardPin, cafeNo and customerId stay null.
     */
    public BalanceInquiryBody(String giftCard) {
        this.giftCard = giftCard;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Compares all five fields with null-safe equality; the getClass check means a subclass
     * instance is never equal to a BalanceInquiryBody.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BalanceInquiryBody that = (BalanceInquiryBody) o;
        return Objects.equals(giftCard, that.giftCard) &&
                Objects.equals(cardNumber, that.cardNumber) &&
                Objects.equals(cafeNo, that.cafeNo) &&
                Objects.equals(cardPin, that.cardPin) &&
                Objects.equals(customerId, that.customerId);
    }

    /**
     * Hashes the same five fields that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(giftCard, cardNumber, cafeNo, cardPin, customerId);
    }

    @Override
    public String toString() {
        return "BalanceInquiryBody{" +
                "giftCard='" + giftCard + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cafeNo='" + cafeNo + '\'' +
                ", cardPin='" + cardPin + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }


}
