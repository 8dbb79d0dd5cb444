/*
 * Orders side items by availability in natural order; Kotlin compareValues puts a null
 * availability before any non-null one.
 */
package app.availability;

import com.telneto.bread.common.models.SideItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SideItemAvailabilityComparator implements Comparator<SideItem> {
    @Override
    public final int compare(SideItem sideItem, SideItem sideItem2) {
        return ComparisonsKt.compareValues(sideItem.getAvailability(), sideItem2.getAvailability());
    }
}
