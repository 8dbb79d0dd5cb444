/*
 * Represents a gift-card payment that Gson serializes to JSON and Android passes between
 * components as a Parcelable. withAmount builds the request form: it turns the card number and PIN
 * into JSON, encrypts that with the given RsaEncryptor, and keeps only the ciphertext and the
 * applied amount in a fresh card. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: amount, number, PIN, balance, then ciphertext.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.utils.RsaEncryptor;

import logging.Logger2;

import java.math.BigDecimal;

public class GiftCard implements Parcelable {

    /**
     * Android uses this to rebuild cards and card arrays from a Parcel.
     */
    public static final Creator<GiftCard> CREATOR = new Creator<GiftCard>() {
        @Override public GiftCard createFromParcel(Parcel in) {
            return new GiftCard(in);
        }

        @Override public GiftCard[] newArray(int size) {
            return new GiftCard[size];
        }
    };

    /**
     * Holds the encrypted JSON that setEncrypytedGiftCard stores.
     */
    @SerializedName("giftCard")
    private String giftCard;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("cardPin")
    private String cardPin;

    /**
     * Mapped from the JSON key balance, not remainingBalance.
     */
    @SerializedName("balance")
    private BigDecimal remainingBalance;

    public GiftCard() {
    }

    public GiftCard(String cardNumber, String cardPin) {
        this.cardNumber = cardNumber;
        this.cardPin = cardPin;
    }

    /**
     * Reads must mirror writeToParcel one for one. If either side changes alone, every later value
     * lands in the wrong field, or a BigDecimal cast fails.
     */
    public GiftCard(Parcel in) {
        amount = (BigDecimal) in.readSerializable();
        cardNumber = in.readString();
        cardPin = in.readString();
        remainingBalance = (BigDecimal) in.readSerializable();
        giftCard = in.readString();
    }

    /**
     * Any exception from the card getters, Gson or encrypt is logged and swallowed, and the caller
     * still gets a non-null card. For example, if encrypt throws, setAmount never runs, so the
     * result has both ciphertext and amount null.
     */
    public static GiftCard withAmount(PaymentCard giftCard, RsaEncryptor rsaEncryptor) {
        GiftCard actualGiftCard = new GiftCard();
        try {
            // This temporary card carries only number and PIN. Default Gson leaves out its null
            // amount, balance and ciphertext, so the encrypted JSON holds just those two keys.
            GiftCard card = new GiftCard(giftCard.getCardNumber(), giftCard.getCardPin());
            actualGiftCard.setEncrypytedGiftCard(rsaEncryptor.encrypt(new Gson().toJson(card)));
            actualGiftCard.setAmount(giftCard.getAmountApplied());
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return actualGiftCard;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftCard giftCard = (GiftCard) o;

        return Objects.equal(amount, giftCard.amount)
                && Objects.equal(cardNumber, giftCard.cardNumber)
                && Objects.equal(cardPin, giftCard.cardPin)
                && Objects.equal(remainingBalance, giftCard.remainingBalance)
                && Objects.equal(this.giftCard, giftCard.giftCard);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    @Override public int hashCode() {
        return Objects.hashCode(amount, cardNumber, cardPin, remainingBalance, giftCard);
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setEncrypytedGiftCard(String encrypytedGiftCard) {
        this.giftCard = encrypytedGiftCard;
    }

    public void setRemainingBalance(BigDecimal remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    @Override public String toString() {
        return "GiftCard{" +
                "amount=" + amount +
                ", cardNumber='" + cardNumber + '\'' +
                ", cardPin='" + cardPin + '\'' +
                ", remainingBalance='" + remainingBalance + '\'' +
                ", giftCard='" + giftCard + '\'' +
                '}';
    }

    /**
     * BigDecimal values go through writeSerializable, and strings through writeString. Both accept
     * null, so a partly filled card survives the round trip.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(amount);
        dest.writeString(cardNumber);
        dest.writeString(cardPin);
        dest.writeSerializable(remainingBalance);
        dest.writeString(giftCard);
    }
}
