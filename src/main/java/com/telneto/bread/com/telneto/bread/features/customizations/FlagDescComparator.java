/*
 * Orders ModifierItemView items by isOutOfStock in descending order, because b is compared before
 * a, so out-of-stock items come first.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FlagDescComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ModifierItemView)b).isOutOfStock(), ((ModifierItemView)a).isOutOfStock());
    }
}
