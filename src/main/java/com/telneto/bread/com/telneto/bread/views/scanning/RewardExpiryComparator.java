/*
 * Orders Reward objects by expiry date. Each non-null expiry string is parsed with
 * RewardUtils.parseDateOrEpoch, and the two DateTime results are compared with Kotlin's
 * compareValues.
 */
package com.telneto.bread.com.telneto.bread.views.scanning;

import com.telneto.bread.common.models.Reward;
import com.telneto.bread.common.utils.RewardUtils;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import org.joda.time.DateTime;

public final class RewardExpiryComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        final String expiryDate = ((Reward) o1).getExpiryDate();
        final DateTime dob1 = (expiryDate == null) ? null : RewardUtils.parseDateOrEpoch(expiryDate);
        final String expiryDate1 = ((Reward) o2).getExpiryDate();
        // compareValues puts null before any date, so a reward with no expiry string sorts ahead
        // of every dated reward, and two such rewards compare equal.
        final int compareValues = ComparisonsKt.compareValues(dob1, (expiryDate1 == null) ? null : RewardUtils.parseDateOrEpoch(expiryDate1));
        return compareValues;
    }
}
