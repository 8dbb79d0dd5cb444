/*
 * Decides a placard's availability from the availability exceptions in its schedule. Destination
 * exceptions are matched against the cart's order type. Limited-time exceptions are compared with
 * the given time, using the current cafe's time zone when a cafe is selected. The first blocking
 * exception returns at once. With no schedule, no exceptions or nothing blocking, the result is
 * AVAILABLE.
 */
package app.availability;

import com.telneto.bread.common.models.AvailabilityException;
import com.telneto.bread.common.models.AvailabilityExceptionType;
import com.telneto.bread.common.models.CafeModel;
import com.telneto.bread.common.models.DateFormatter;
import com.telneto.bread.common.models.OrderType;
import com.telneto.bread.common.models.ProductAvailability;
import com.telneto.bread.common.models.Schedule;
import com.telneto.bread.common.models.ScheduleAndStockout;
import com.telneto.bread.order.CafeSelectionManager;
import com.telneto.bread.order.OrderCartManager;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ScheduleAvailabilityChecker implements AvailabilityChecker {
    public final OrderCartManager orderManager;
    public final CafeSelectionManager orderState;

    public ScheduleAvailabilityChecker(OrderCartManager orderCartManager, CafeSelectionManager cafeSelectionManager) {
        this.orderManager = orderCartManager;
        this.orderState = cafeSelectionManager;
    }

    @Override
    public final ProductAvailability checkAvailability(long placardId, ScheduleAndStockout scheduleAndStockout, DateTime dateTimeNow) {
        Schedule schedule;

        // A missing schedules object and a placard id absent from its map both leave schedule
        // null.
        if (scheduleAndStockout.getSchedules() != null) {
            schedule = (Schedule) scheduleAndStockout.getSchedules().getPlacards().get(placardId);
        } else {
            schedule = null;
        }

        if (schedule != null) {
            List<AvailabilityException> exceptions = schedule.getAvailabilityExceptions();
            if (exceptions.isEmpty()) {
                return ProductAvailability.AVAILABLE;
            }

            for (AvailabilityException exception : exceptions) {
                if (exception.getType() == AvailabilityExceptionType.destination) {
                    OrderType currentOrderType = orderManager.getOrderType();
                    // With no order type set, RPU is assumed, so an RPU destination exception
                    // blocks the item before any type is chosen.
                    if (currentOrderType == null) {
                        currentOrderType = OrderType.RPU;
                    }
                    // Exceptions for another order type are passed over, and the loop moves on to
                    // the next one.
                    if (currentOrderType == exception.getOrderType()) {
                        OrderType orderType = exception.getOrderType();
                        switch (orderType) {
                            default:
                                break;
                            // Curbside and drive-thru give the same NOT_AVAILABLE_RPU result as
                            // RPU. Any type not listed breaks out of the switch, and the loop
                            // continues.
                            case RPU:
                            case CURBSIDE:
                            case DRIVE_THRU:
                                return ProductAvailability.NOT_AVAILABLE_RPU;
                            case DELIVERY:
                                return ProductAvailability.NOT_AVAILABLE_DELIVERY;
                            case DINEIN:
                                return ProductAvailability.NOT_AVAILABLE_DINEIN;
                        }
                    }

                } else if (exception.getType() == AvailabilityExceptionType.lto) {
                    // UTC is the fallback zone when no cafe is selected.
                    DateTimeZone timezone = DateTimeZone.UTC;
                    CafeModel cafe = orderState.getCurrentCafe();
                    if (cafe != null) {
                        timezone = cafe.getCafeTimeZone();
                    }
                    final DateFormatter dateTimeFormatter = new DateFormatter();

                    String fromDate = exception.getFromDate();
                    String toDate = exception.getToDate();
                    DateTime exceptionStartTime = dateTimeFormatter.toDateTime(fromDate).withZone(timezone);
                    DateTime exceptionEndTime = dateTimeFormatter.toDateTime(toDate).withZone(timezone);

                    // Both ends are inclusive: for a 10:00 to 14:00 window, a now of exactly 10:00
                    // or 14:00 is active, while 14:00:01 is not.
                    boolean offerActive = !dateTimeNow.isBefore(exceptionStartTime) && !dateTimeNow.isAfter(exceptionEndTime);

                    // A limited-time item is unavailable outside its offer window.
                    if (!offerActive) {
                        return ProductAvailability.NOT_AVAILABLE_AVAILABILITY_EXCEPTION;
                    }
                }
            }
        }

        // Reached when no exception blocked the item or no schedule was found.
        return ProductAvailability.AVAILABLE;
    }
}
