package com.telneto.bread.features.home.rewards;

import java.util.Comparator;

import com.telneto.bread.features.cart.rewards.CartRewardData;

import kotlin.comparisons.ComparisonsKt;

public final class CartItemDescendingComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so redeemed rewards sort first (as the cart's reward list
        // sorts them).
        return ComparisonsKt.compareValues(((CartRewardData) obj2).isRedeemed(), ((CartRewardData) obj).isRedeemed());
    }
}
