/*
 * Sorts ModifierItemView items so that those that are both out of stock and selected come first;
 * every other item counts as false and keeps its relative order under a stable sort.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SelectedAvailableComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // The && short-circuits, so isSelected() is only read for out-of-stock items; the swapped
        // order makes the sort descending.
        return ComparisonsKt.compareValues(Boolean.valueOf(((ModifierItemView)b).isOutOfStock() && ((Boolean)((ModifierItemView)b).isSelected().getValue()).booleanValue()), Boolean.valueOf(((ModifierItemView)a).isOutOfStock() && ((Boolean)((ModifierItemView)a).isSelected().getValue()).booleanValue()));
    }
}
