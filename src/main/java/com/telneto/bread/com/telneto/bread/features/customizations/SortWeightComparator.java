/*
 * Orders Variant objects by getSortWeight in ascending order; because compareValues ranks null
 * below any value, variants with a null weight come first.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import com.telneto.bread.common.models.Variant;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortWeightComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Variant)a).getSortWeight(), ((Variant)b).getSortWeight());
    }
}
