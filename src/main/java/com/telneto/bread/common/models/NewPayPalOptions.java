/*
 * Immutable value pairing a flag for saving a new PayPal payment method to the user's account with
 * the amount applied to it. equals and hashCode both use only these two fields, so two instances
 * built from the same inputs compare equal and hash alike.
 */
package com.telneto.bread.common.models;

import androidx.annotation.NonNull;

import com.google.common.base.Objects;

import java.math.BigDecimal;

public class NewPayPalOptions {
    private final BigDecimal mAmountApplied;
    private final boolean mSaveToUserAccount;

    public NewPayPalOptions(boolean saveToUserAccount, @NonNull BigDecimal appliedAmount) {
        mSaveToUserAccount = saveToUserAccount;
        mAmountApplied = appliedAmount;
    }

    public BigDecimal getAmountApplied() {
        return mAmountApplied;
    }

    public boolean isSaveToUserAccount() {
        return mSaveToUserAccount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewPayPalOptions that = (NewPayPalOptions) o;
        // Amounts compare through BigDecimal.equals, which also checks scale, so options holding
        // 5.0 and 5.00 are unequal even though the values match numerically.
        return mSaveToUserAccount == that.mSaveToUserAccount
               && Objects.equal(mAmountApplied, that.mAmountApplied);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mSaveToUserAccount, mAmountApplied);
    }
}
