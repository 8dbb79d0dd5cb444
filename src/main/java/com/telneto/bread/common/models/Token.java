package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

/**
 * A stored card's payment token as sent with an order's payment: the token and its processor, and
 * the card details shown with it (type, expiry, holder, last four digits, CVV and zip when given).
 */
public class Token implements Parcelable {
    public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };

    @SerializedName("tokenValue")
    private String tokenValue;
    @SerializedName("tokenType")
    private String tokenType;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("expDate")
    private String expDate;
    @SerializedName("cardHolderName")
    private String cardHolderName;
    @SerializedName("lastFour")
    private String lastFour;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("zipCode")
    private String zipCode;

    public Token() {
    }

    protected Token(Parcel in) {
        tokenValue = in.readString();
        tokenType = in.readString();
        cardType = in.readString();
        expDate = in.readString();
        cardHolderName = in.readString();
        lastFour = in.readString();
        cvv = in.readString();
        zipCode = in.readString();
    }

    public String getTokenValue() { return tokenValue; }

    public void setTokenValue(String tokenValue) { this.tokenValue = tokenValue; }

    public String getTokenType() { return tokenType; }

    public void setTokenType(String tokenType) { this.tokenType = tokenType; }

    public String getCardType() { return cardType; }

    public void setCardType(String cardType) { this.cardType = cardType; }

    public String getExpDate() { return expDate; }

    public void setExpDate(String expDate) { this.expDate = expDate; }

    public String getCardHolderName() { return cardHolderName; }

    public void setCardHolderName(String cardHolderName) { this.cardHolderName = cardHolderName; }

    public String getLastFour() { return lastFour; }

    public void setLastFour(String lastFour) { this.lastFour = lastFour; }

    public String getCvv() { return cvv; }

    public void setCvv(String cvv) { this.cvv = cvv; }

    public String getZipCode() { return zipCode; }

    public void setZipCode(String zipCode) { this.zipCode = zipCode; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Token)) return false;
        Token that = (Token) o;
        return Objects.equal(tokenValue, that.tokenValue) && Objects.equal(tokenType, that.tokenType)
                && Objects.equal(cardType, that.cardType) && Objects.equal(expDate, that.expDate)
                && Objects.equal(cardHolderName, that.cardHolderName) && Objects.equal(lastFour, that.lastFour)
                && Objects.equal(cvv, that.cvv) && Objects.equal(zipCode, that.zipCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tokenValue, tokenType, cardType, expDate, cardHolderName, lastFour, cvv, zipCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenValue);
        dest.writeString(tokenType);
        dest.writeString(cardType);
        dest.writeString(expDate);
        dest.writeString(cardHolderName);
        dest.writeString(lastFour);
        dest.writeString(cvv);
        dest.writeString(zipCode);
    }
}
