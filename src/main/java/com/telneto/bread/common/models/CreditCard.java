/*
 * Carries a card payment request: amount, currency, method, merchant reference, transaction type,
 * a sequence number, an encrypted card block with its type, payment tokens and device data. Gson
 * maps the fields to the JSON keys named in @SerializedName. As a Parcelable, writeToParcel and
 * the Parcel constructor move every field except deviceData in one fixed order. deviceData is also
 * left out of equals, hashCode and toString, so it is only set and serialized.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CreditCard implements Parcelable
{
    /**
     * Android rebuilds instances from a Parcel through this field, via the Parcel constructor.
     */
    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>()
    {
        @Override
        public CreditCard createFromParcel(Parcel source)
        {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size)
        {
            return new CreditCard[size];
        }
    };
    @SerializedName("method")
    private String method;
    @SerializedName("merchant_ref")
    private String merchantRef;
    @SerializedName("transaction_type")
    private String transactionType;
    /**
     * Boxed so it can be null. writeValue and readValue keep the null through a Parcel.
     */
    @SerializedName("sequenceNum")
    private Integer sequenceNum;
    @SerializedName("currency_code")
    private String currencyCode;
    /**
     * Starts empty, so getCardType returns null rather than failing. After setTokens(null),
     * getCardType would throw.
     */
    @SerializedName("tokens")
    private List<Token> tokens = new ArrayList<>();
    @SerializedName("encBlock")
    private String encBlock;
    @SerializedName("encBlockType")
    private String encBlockType;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("deviceData")
    private String deviceData;

    public CreditCard()
    {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: sequenceNum, encBlock,
     * encBlockType, amount, tokens, currencyCode, merchantRef, transactionType, method. Any
     * mismatch shifts every later value.
     */
    public CreditCard(Parcel in)
    {
        this.sequenceNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.encBlock = in.readString();
        this.encBlockType = in.readString();
        this.amount = (BigDecimal) in.readSerializable();
        this.tokens = in.createTypedArrayList(Token.CREATOR);
        this.currencyCode = in.readString();
        this.merchantRef = in.readString();
        this.transactionType = in.readString();
        this.method = in.readString();
    }

    /**
     * Returns a request with only the amount set. The token list is empty and the other fields are
     * null.
     */
    public static CreditCard withAmount(final BigDecimal amount)
    {
        CreditCard creditCard = new CreditCard();
        creditCard.setAmount(amount);

        return creditCard;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        CreditCard that = (CreditCard) obj;
        // Compares nine fields, leaving out deviceData. amount uses BigDecimal.equals, so 10.0 and
        // 10.00 are not equal.
        return Objects.equal(this.sequenceNum, that.sequenceNum)
                && Objects.equal(this.encBlock, that.encBlock)
                && Objects.equal(this.encBlockType, that.encBlockType)
                && Objects.equal(this.amount, that.amount)
                && Objects.equal(this.tokens, that.tokens)
                && Objects.equal(this.currencyCode, that.currencyCode)
                && Objects.equal(this.transactionType, that.transactionType)
                && Objects.equal(this.merchantRef, that.merchantRef)
                && Objects.equal(this.method, that.method);
    }

    public BigDecimal getAmount()
    {
        return this.amount;
    }

    /**
     * Takes the card type from the first token only. An empty token list gives null.
     */
    public String getCardType()
    {
        if (!tokens.isEmpty())
        {
            return tokens.get(0).getCardType();
        }
        else
        {
            return null;
        }
    }

    public String getCurrencyCode()
    {
        return this.currencyCode;
    }

    public String getEncBlockType()
    {
        return this.encBlockType;
    }

    public String getMerchantRef()
    {
        return merchantRef;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Returns the live list, so adding to it changes this request.
     */
    public List<Token> getTokens()
    {
        return this.tokens;
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(sequenceNum, encBlock, encBlockType, amount, tokens, currencyCode, merchantRef, transactionType, method);
    }

    public void setAmount(final BigDecimal amount)
    {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public void setDeviceData(String deviceData)
    {
        this.deviceData = deviceData;
    }

    public void setEncBlock(String encBlock)
    {
        this.encBlock = encBlock;
    }

    public void setEncBlockType(String encBlockType)
    {
        this.encBlockType = encBlockType;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public void setSequenceNum(Integer sequenceNum)
    {
        this.sequenceNum = sequenceNum;
    }

    public void setTokens(final List<Token> tokens)
    {
        this.tokens = tokens;
    }

    @Override
    public String toString()
    {
        return "CreditCard{" +
                "sequenceNum=" + sequenceNum +
                ", encBlock='" + encBlock + '\'' +
                ", encBlockType='" + encBlockType + '\'' +
                ", amount=" + amount +
                ", tokens=" + tokens +
                ", currencyCode='" + currencyCode + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", merchantRef='" + merchantRef + '\'' +
                ", method='" + method +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.sequenceNum);
        dest.writeString(this.encBlock);
        dest.writeString(this.encBlockType);
        dest.writeSerializable(this.amount);
        // tokens must not be null here. The Parcel constructor reads it back with Token.CREATOR.
        dest.writeTypedList(tokens);
        dest.writeString(this.currencyCode);
        dest.writeString(this.merchantRef);
        dest.writeString(this.transactionType);
        dest.writeString(this.method);
    }
}
