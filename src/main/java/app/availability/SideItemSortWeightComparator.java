/*
 * Orders side items by sort weight in natural order; Kotlin compareValues puts a null weight
 * before any non-null one.
 */
package app.availability;

import com.telneto.bread.common.models.SideItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SideItemSortWeightComparator implements Comparator<SideItem> {
    @Override
    public final int compare(SideItem sideItem, SideItem sideItem2) {
        return ComparisonsKt.compareValues(sideItem.getSortWeight(), sideItem2.getSortWeight());
    }
}
