/*
 * Orders ProductChallengeData by productChallengeComplete in descending order by comparing b
 * before a, so completed challenges sort ahead of incomplete ones.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RewardsSortComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ProductChallengeData)b).productChallengeComplete, ((ProductChallengeData)a).productChallengeComplete);
    }
}
