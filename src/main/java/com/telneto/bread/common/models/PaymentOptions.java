/*
 * Holds a customer's saved payment methods in four lists: credit cards, payPals, gift cards and
 * corporate catering accounts. Gson fills them from JSON through the serialized names, and the
 * class is also an Android Parcelable so it can be passed between components. writeToParcel writes
 * the four lists in a fixed order, and the private Parcel constructor reads them back in that same
 * order, so the two must always change together. Equality and hashing cover all four lists through
 * Guava's Objects helpers, which accept nulls.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentOptions implements Serializable, Parcelable {

    @SerializedName("creditCards")
    private List<CreditCard> creditCards = new ArrayList<>();

    @SerializedName("payPals")
    private List<Object> payPals = new ArrayList<>();

    @SerializedName("giftCards")
    private List<GiftCard> giftCards = new ArrayList<>();

    @SerializedName("corporateCateringAccounts")
    private List<Object> corporateCateringAccounts = new ArrayList<>();

    public PaymentOptions() {
    }

    /**
     * Keeps the caller's list references rather than copying them, so later changes the caller
     * makes to those lists show up here. Null arguments are stored as null.
     */
    public PaymentOptions(List<CreditCard> creditCards, List<Object> payPals, List<GiftCard> giftCards, List<Object> corporateCateringAccounts) {
        this.creditCards = creditCards;
        this.payPals = payPals;
        this.giftCards = giftCards;
        this.corporateCateringAccounts = corporateCateringAccounts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentOptions that = (PaymentOptions) o;
        // Objects.equal treats two nulls as equal, and List equality compares elements in order.
        // The same cards in a different order therefore make two instances unequal.
        return Objects.equal(creditCards, that.creditCards) &&
                Objects.equal(payPals, that.payPals) &&
                Objects.equal(giftCards, that.giftCards) &&
                Objects.equal(corporateCateringAccounts, that.corporateCateringAccounts);
    }

    public List<Object> getCorporateCateringAccounts() {
        return corporateCateringAccounts;
    }

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }

    public List<GiftCard> getGiftCards() {
        return giftCards;
    }

    public List<Object> getPayPals() {
        return payPals;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(creditCards, payPals, giftCards, corporateCateringAccounts);
    }

    public void setCorporateCateringAccounts(List<Object> corporateCateringAccounts) {
        this.corporateCateringAccounts = corporateCateringAccounts;
    }

    public void setCreditCards(List<CreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    public void setGiftCards(List<GiftCard> giftCards) {
        this.giftCards = giftCards;
    }

    public void setPayPals(List<Object> payPals) {
        this.payPals = payPals;
    }

    @Override
    public String toString() {
        return "PaymentOptions{" +
                "creditCards=" + creditCards +
                ", payPals=" + payPals +
                ", giftCards=" + giftCards +
                ", corporateCateringAccounts=" + corporateCateringAccounts +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the Parcel constructor reads the lists in exactly
        // this sequence. writeList writes each element by its runtime type, so elements must be
        // types a Parcel can hold, such as Parcelable or Serializable, or writing fails at
        // runtime.
        dest.writeList(this.creditCards);
        dest.writeList(this.payPals);
        dest.writeList(this.giftCards);
        dest.writeList(this.corporateCateringAccounts);
    }

    private PaymentOptions(Parcel in) {
        // Each list is created new before readList fills it. The class loader passed with it is
        // used to resolve the element classes stored in the parcel.
        this.creditCards = new ArrayList<CreditCard>();
        in.readList(this.creditCards, CreditCard.class.getClassLoader());
        this.payPals = new ArrayList<Object>();
        in.readList(this.payPals, Object.class.getClassLoader());
        this.giftCards = new ArrayList<GiftCard>();
        in.readList(this.giftCards, GiftCard.class.getClassLoader());
        this.corporateCateringAccounts = new ArrayList<Object>();
        in.readList(this.corporateCateringAccounts, Object.class.getClassLoader());
    }

    /**
     * Android requires this CREATOR field to rebuild instances from a Parcel. It delegates to the
     * private constructor, which must read the four lists in writeToParcel's order.
     */
    public static final Parcelable.Creator<PaymentOptions> CREATOR = new Parcelable.Creator<PaymentOptions>() {
        @Override
        public PaymentOptions createFromParcel(Parcel source) {
            return new PaymentOptions(source);
        }

        @Override
        public PaymentOptions[] newArray(int size) {
            return new PaymentOptions[size];
        }
    };
}
