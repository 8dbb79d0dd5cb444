/*
 * Orders PastOrder values newest first by fulfillment time, reading the date from obj2 before obj
 * so that the later fulfillment comes first.
 */
package com.telneto.bread.features.home.reordercarousel;

import com.telneto.bread.common.models.PastOrder;
import com.telneto.bread.common.models.PastOrderDate;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import org.joda.time.DateTime;

public final class PastOrderDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        PastOrderDate dates = ((PastOrder) obj2).getDates();
        DateTime orderFulfill = dates != null ? dates.getOrderFulfill() : null;
        PastOrderDate dates2 = ((PastOrder) obj).getDates();
        // A missing dates object or fulfillment time becomes null, and compareValues ranks null
        // below any date, so such orders sort last.
        return ComparisonsKt.compareValues(orderFulfill, dates2 != null ? dates2.getOrderFulfill() : null);
    }
}
