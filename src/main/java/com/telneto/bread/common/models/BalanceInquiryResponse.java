/*
 * Gift-card balance response parsed by Gson, extending ErrorResponse. The balance list may hold
 * several entries, but getPayTypeId and getRemainingBalance read only the first. They fall back to
 * 0 or BigDecimal.ZERO when the list is null or empty, so callers need no null check for those two
 * values.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public class BalanceInquiryResponse extends ErrorResponse {

    // Fields
    @SerializedName("status")
    private String status;
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("giftCardBalance")
    private ArrayList<GiftCardBalance> giftCardBalance;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public ArrayList<GiftCardBalance> getGiftCardBalance() {
        return giftCardBalance;
    }

    public void setGiftCardBalance(ArrayList<GiftCardBalance> giftCardBalance) {
        this.giftCardBalance = giftCardBalance;
    }


    // Pay type of the first balance entry, or 0 when there is none
    public int getPayTypeId() {
        if (giftCardBalance != null && !giftCardBalance.isEmpty()) {
            return giftCardBalance.get(0).getPayTypeId();
        }
        return 0;
    }

    /**
     * Builds a new BigDecimal from the first entry's balance on each call; entries after the first
     * never add to the result.
     */
    public BigDecimal getRemainingBalance() {
        if (giftCardBalance != null && !giftCardBalance.isEmpty()) {
            return new BigDecimal(giftCardBalance.get(0).getGiftCardBalance());
        }
        return BigDecimal.ZERO;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares only status, currencyCode and the balance list, whose element-wise equality depends
     * on GiftCardBalance.equals. State declared in ErrorResponse does not take part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BalanceInquiryResponse response = (BalanceInquiryResponse) o;
        return Objects.equals(status, response.status) &&
                Objects.equals(currencyCode, response.currencyCode) &&
                Objects.equals(giftCardBalance, response.giftCardBalance);
    }

    /**
     * Uses the same three fields as equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(status, currencyCode, giftCardBalance);
    }

    @Override
    public String toString() {
        return "BalanceInquiryResponse{" +
                "status='" + status + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", giftCardBalance=" + giftCardBalance +
                '}';
    }
}
