/*
 * Orders ProductComponentView items by isOutOfStock in descending order by swapping the arguments
 * to compareValues, so out-of-stock components sort ahead of available ones.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OutOfStockDescComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ProductComponentView) b).isOutOfStock(), ((ProductComponentView) a).isOutOfStock());
    }
}
