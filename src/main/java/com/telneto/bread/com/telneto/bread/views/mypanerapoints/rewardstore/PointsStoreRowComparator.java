/*
 * Sorts PointsStoreRow values in ascending threshold order through a raw Comparator.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore;

import com.telneto.bread.common.models.points.PointsStoreRow;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders rows by threshold, treating a missing threshold as 0
public final class PointsStoreRowComparator implements Comparator {
    @Override
    public final int compare(Object it, Object it2) {
        // Both arguments must be PointsStoreRow, or the cast throws.
        Integer threshold = ((PointsStoreRow) it).getThreshold();
        int otherThreshold = 0;
        // For rows with thresholds null and 5 the compared values are 0 and 5, so the null row
        // sorts first; null and 0 compare as equal.
        Integer thresholdValue = Integer.valueOf(threshold != null ? threshold.intValue() : 0);
        Integer threshold2 = ((PointsStoreRow) it2).getThreshold();
        if (threshold2 != null) {
            otherThreshold = threshold2.intValue();
        }
        return ComparisonsKt.compareValues(thresholdValue, Integer.valueOf(otherThreshold));
    }
}
