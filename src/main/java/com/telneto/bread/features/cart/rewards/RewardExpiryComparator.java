/*
 * Orders Reward objects by expiry. Each date string is parsed with RewardUtils.parseDateOrEpoch, a
 * null string becomes a null DateTime, and compareValues ranks null below any date, so rewards
 * without an expiry come first in an ascending sort.
 */
package com.telneto.bread.features.cart.rewards;

import com.telneto.bread.common.models.Reward;
import com.telneto.bread.common.utils.RewardUtils;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import org.joda.time.DateTime;

public final class RewardExpiryComparator implements Comparator {
    public RewardExpiryComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        DateTime firstExpiry;
        String expiryDate = ((Reward) first).getExpiryDate();
        if (expiryDate == null) {
            firstExpiry = null;
        } else {
            firstExpiry = RewardUtils.parseDateOrEpoch(expiryDate);
        }
        String otherExpiryDate = ((Reward) second).getExpiryDate();
        return ComparisonsKt.compareValues(firstExpiry,
                (otherExpiryDate == null ? null : RewardUtils.parseDateOrEpoch(otherExpiryDate)));
    }
}
