package com.telneto.bread.com.telneto.bread.features.customizations;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SelectedAvailableComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Items that are both out of stock and selected sort first, because swapping the arguments
        // puts true before false.
        return ComparisonsKt.compareValues(Boolean.valueOf(((ModifierItemView)b).outOfStock && ((Boolean)((ModifierItemView)b).selected.getValue()).booleanValue()), Boolean.valueOf(((ModifierItemView)a).outOfStock && ((Boolean)((ModifierItemView)a).selected.getValue()).booleanValue()));
    }
}
