/*
 * Chooses a default side from a list by marking each item's stock availability, then picking among
 * free, available items.
 */
package app.availability

import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.SideItem
import java.math.BigDecimal

class SideItemSelector {

    companion object{
        fun Long.availabilityFor(stockouts: ScheduleAndStockout?): ProductAvailability {
            // A null schedule, null stockouts or null id list makes this a null match, so the item
            // counts as AVAILABLE.
            return when (stockouts?.stockouts?.itemIds?.contains(this)) {
                true -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE
                else -> ProductAvailability.AVAILABLE
            }
        }
        /**
         * Sets availability on every item as a side effect. minByOrNull keeps the first minimum,
         * so after sorting it returns the first free item that is not a no-side option, or a
         * no-side option if that is all there is. It returns null for an empty or null list.
         */
        fun List<SideItem>?.selectDefaultSide(stockouts: ScheduleAndStockout?): SideItem? {
            return this?.onEach { it.availability = it.itemId.availabilityFor(stockouts) }
                    ?.filter { it.isAvailable && it.price?.compareTo(BigDecimal.ZERO) == 0 }
                    ?.sortedWith(SideItemSortWeightComparator())
                    ?.minByOrNull { if(it.isNoSideOption == true) 1 else 0 }
        }
    }
}
