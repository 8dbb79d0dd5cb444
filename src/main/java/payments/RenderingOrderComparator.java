/*
 * Orders CafeHoursTitle objects by their renderingOrder field through Kotlin's compareValues,
 * which ranks null below any value; any other argument type fails with ClassCastException.
 */
package payments;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RenderingOrderComparator implements Comparator {
    public RenderingOrderComparator() {
    }

    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((CafeHoursTitle) t1).renderingOrder, ((CafeHoursTitle) t2).renderingOrder);
    }
}
