/*
 * Puts redeemed CartRewardData first. Comparing second's flag to first's reverses Boolean order,
 * so a redeemed first argument against an unredeemed second yields a negative result.
 */
package com.telneto.bread.features.cart.rewards;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RewardPointsRanker implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CartRewardData) second).isRedeemed(), ((CartRewardData) first).isRedeemed());
    }
}
