/*
 * Orders CartRewardData by sortOrder from highest to lowest, since compare passes the second item
 * first; a null sortOrder sorts last.
 */
package com.telneto.bread.features.cart.rewards;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RewardDescendingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CartRewardData) second).sortOrder, ((CartRewardData) first).sortOrder);
    }
}
