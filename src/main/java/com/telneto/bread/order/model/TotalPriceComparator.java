/*
 * Swaps the arguments to compareValues, which ranks null below any value, so items with a null
 * total sort last.
 */
package com.telneto.bread.order.model;

import com.telneto.bread.common.models.CartItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders cart items by total price, highest first.
 */
public final class TotalPriceComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((CartItem) b).getTotalPrice(), ((CartItem) a).getTotalPrice());
    }
}
