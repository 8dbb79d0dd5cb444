/*
 * Carries a gift card's name, number, PIN and token as a Gson model whose JSON keys match the
 * field names. The name and PIN are fixed at construction, while the number and token can be
 * replaced through setters. equals and hashCode cover all four fields and compare them in a
 * null-tolerant way.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class NewGiftCard {

    @SerializedName("giftCard")
    private final String giftCard;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("cardPin")
    private final String cardPin;

    @SerializedName("token")
    private String token;

    /**
     * Accepts null for any argument; Guava's Objects.equal and Objects.hashCode then treat two
     * null fields as matching.
     */
    public NewGiftCard(String giftCard, String cardNumber, String cardPin, String token) {
        this.giftCard = giftCard;
        this.cardNumber = cardNumber;
        this.cardPin = cardPin;
        this.token = token;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final NewGiftCard that = (NewGiftCard) o;
        return Objects.equal(giftCard, that.giftCard) &&
                Objects.equal(cardNumber, that.cardNumber) &&
                Objects.equal(cardPin, that.cardPin) &&
                Objects.equal(token, that.token);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPin() {
        return cardPin;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Depends on the mutable number and token, so changing either after the card is put in a
        // hash set or used as a map key strands it under its old hash.
        return Objects.hashCode(giftCard, cardNumber, cardPin, token);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "NewGiftCard{" +
                "giftCard='" + giftCard + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardPin='" + cardPin + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
