package com.telneto.bread.features.home.rewards;

import java.util.Comparator;

import com.telneto.bread.features.cart.rewards.CartRewardData;

import kotlin.comparisons.ComparisonsKt;

public final class CartItemDescendingComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so higher sortValue sorts first. compareValues treats null as
        // smallest, so null values sort last.
        return ComparisonsKt.compareValues(((CartRewardData) obj2).sortValue, ((CartRewardData) obj).sortValue);
    }
}
