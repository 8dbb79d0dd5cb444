/*
 * Contract for deciding how available a placard is from its schedule and stockout data at a given
 * time.
 */
package app.availability;

import com.telneto.bread.common.models.ProductAvailability;
import com.telneto.bread.common.models.ScheduleAndStockout;

import org.joda.time.DateTime;

public interface AvailabilityChecker {

    ProductAvailability checkAvailability(long placardId, ScheduleAndStockout scheduleAndStockout, DateTime dateTime);
}
