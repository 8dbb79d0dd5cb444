/*
 * Orders ProductComponentView items by getHasAllergenConflict in descending order, because b's
 * value is passed to compareValues before a's; with boolean values, conflicting items sort first.
 */
package com.telneto.bread.com.telneto.bread.features.customizations;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AllergenConflictDescComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // compareValues treats null as smaller than any value, so with the arguments reversed,
        // null values sort last.
        return ComparisonsKt.compareValues(((ProductComponentView) b).getHasAllergenConflict(), ((ProductComponentView) a).getHasAllergenConflict());
    }
}
