/*
 * Decides whether menu items, option sets and categories can be ordered, combining a placard's
 * rule chain, stockout maps and day-of-week time windows from a ScheduleAndStockout snapshot.
 * Every time-based check reads getCurrentTime, which uses a scheduled cart's fulfillment time when
 * there is one and otherwise the cafe's local clock. getPlacardAvailability runs the rules list in
 * order and stops at the first non-AVAILABLE result. The opt-set and category methods add stockout
 * and schedule checks on top, and each check runs only while the result is still AVAILABLE.
 * getAvailabilityMessage turns an AVAILABLE_AFTER or AVAILABLE_BEFORE result into display text,
 * and days are keyed by the Sunday-first 1..7 index from toWeekIndex.
 */
package app.availability

import android.content.Context
import app.cart.utils.CartHelper
import com.telneto.bread.R
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.PlacardMapItem
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.Schedule
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.ScheduleDay
import com.telneto.bread.network.utils.TimeProvider
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * The injected collaborators have separate jobs. context supplies string resources, orderManager
 * and orderSession supply the evaluation time and the cafe time zone, timeProvider is the fallback
 * clock, and inventory supplies per-item remaining counts for the cart opt-set check.
 */
class AvailabilityChecker2 @Inject constructor(
    val context: Context,
    private val orderManager: OrderCartManager,
    private val timeProvider: TimeProvider,
    private val orderSession: CafeSelectionManager,
    private val inventory: QuantityLimitCalculator,
) {
    /**
     * These helpers live in the companion so the nested rule classes, which have no outer
     * instance, can share the same day indexing and schedule lookup.
     */
    companion object {
        /**
         * Converts Joda's Monday=1..Sunday=7 to the Sunday-first 1..7 keys used by daySchedules.
         * Sunday 7 gives 0+1=1, Monday 1 gives 2 and Saturday 6 gives 7.
         */
        fun toWeekIndex(jodaDayIndex: Int): Int = (jodaDayIndex % 7) + 1

        /**
         * Only the flat itemIds stockout list is consulted. A missing snapshot or missing
         * stockouts means AVAILABLE, and per-placard entries are never read here.
         */
        fun getItemAvailability(itemId: Long, placardStockouts: ScheduleAndStockout?): ProductAvailability {
            if (placardStockouts == null) {
                return ProductAvailability.AVAILABLE
            }

            if (placardStockouts.stockouts?.itemIds?.contains(itemId) == true) {
                return ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
            }

            return ProductAvailability.AVAILABLE
        }

        /**
         * Parses the day's 24-hour from or to string and reformats it as a lowercase 12-hour time,
         * so "14:05" becomes "2:05pm" in an English locale. A null day schedule gives null.
         */
        fun formatTime(daySchedule: ScheduleDay?, isFrom: Boolean): String? {
            val parser = DateTimeFormat.forPattern("HH:mm")

            return daySchedule?.let { parser.parseDateTime(
                if (isFrom)
                    daySchedule.fromTime
                else
                    daySchedule.toTime) }
                ?.toString("h:mmaa")
                ?.lowercase()
        }

        fun getPlacardSchedule(placardId: Long, scheduleAndStockout: ScheduleAndStockout): Schedule? =
            scheduleAndStockout.schedules?.placards?.get(placardId)

        /**
         * Returns true when there is no schedule or the schedule has no entry keyed by dayIndex.
         * The rules treat such days as unrestricted.
         */
        fun isDayUnscheduled(dayIndex: Int, schedule: Schedule?) : Boolean =
            schedule == null || !schedule.daySchedules.containsKey(dayIndex)
    }

    /**
     * Order matters because getPlacardAvailability returns the first non-AVAILABLE result.
     * ClosedDayRule must come before TimeWindowRule, or an equal from/to window would reach
     * TimeWindowRule and come out as AVAILABLE_AFTER or AVAILABLE_BEFORE instead of
     * NOT_AVAILABLE_TODAY.
     */
    private val rules = listOf(
        ScheduleAvailabilityChecker(orderManager, orderSession),
        ClosedDayRule(),
        TimeWindowRule(),
        StockoutRule()
    )

    /**
     * Builds today's date and the current time of day in the selected cafe's time zone, so day and
     * window checks follow the cafe's clock rather than the device's. With no cafe selected it
     * falls back to timeProvider.getNow().
     */
    fun getCafeNow(): DateTime = orderSession.currentCafe?.run {
        LocalTime(cafeTimeZone).toDateTimeToday(cafeTimeZone)
    } ?: timeProvider.getNow()

    /**
     * Uses the category's schedule entry for the evaluation day. Returns null when the category
     * has no schedule or has no entry for that day.
     */
    fun getCategoryDaySchedule(categoryId: Long, placardStockouts: ScheduleAndStockout): ScheduleDay? {
        val dayIndex = toWeekIndex(getCurrentTime().dayOfWeek)

        val schedule = placardStockouts.schedules?.categories?.get(categoryId)
        if (isDayUnscheduled(dayIndex, schedule)) {
            return null
        }

        return schedule?.daySchedules?.get(dayIndex)
    }

    /**
     * Scheduled (non-ASAP) cart orders are checked at their fulfillment time, so an item that is
     * open now but closed at pickup is reported unavailable. ASAP orders, carts without a
     * fulfillment time and the no-cart case fall back to getCafeNow.
     */
    fun getCurrentTime(): DateTime {
        return if (orderManager.hasCart &&
            !CartHelper.isAsapOrder(orderManager) &&
            CartHelper.getFulfillmentTime(orderManager) != null) {
            CartHelper.getFulfillmentTime(orderManager)!!
        } else {
            getCafeNow()
        }
    }

    /**
     * Runs the same stages as getOptSetAvailability, plus a cross-placard opt-set check and a
     * quantity-limit check for sources other than CART. A null opt set or placard reports
     * NOT_AVAILABLE_TODAY, while a null snapshot reports AVAILABLE.
     */
    fun getCartOptSetAvailability(optSet: OptSet?, placardStockouts: ScheduleAndStockout?, orderSource: PlacardSource?): ProductAvailability {
        if (optSet == null || optSet.placard == null) {
            return ProductAvailability.NOT_AVAILABLE_TODAY
        }

        if (placardStockouts == null) {
            return ProductAvailability.AVAILABLE
        }

        val placardId = optSet.placard.placardId

        // placard rules take the lead; attempt to get availability at this level first
        var availability = getPlacardAvailability(placardId, placardStockouts)
        // global/placard stockouts
        if (availability == ProductAvailability.AVAILABLE && placardStockouts.stockouts != null) {
            var stockedOutItems : PlacardMapItem? = placardStockouts.stockouts!!.placards[placardId]
            stockedOutItems?.let {
                // The first matching branch wins. Suppose hasStockoutComponent is set and itemId
                // 42 appears in any placard's stockedOutOptSetIds: the fold merges every placard's
                // list, finds 42 and yields NOT_AVAILABLE_STOCKEDOUT_PRODUCT. If no placard lists
                // 42, the result is NOT_AVAILABLE_STOCKEDOUT_INGREDIENT.
                availability = when {
                    // product => all optSets are stockedout
                    stockedOutItems.isProductStockout -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT
                    // optSet stockedout
                    stockedOutItems.stockedOutOptSetIds?.contains(optSet.itemId) == true -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET

                    // this optSet is stocked out on some placard, so treat the whole product as stocked out
                    stockedOutItems.hasStockoutComponent && placardStockouts.stockouts!!.placards.values.fold(
                        mutableListOf<Long>())
                    {
                            acc: MutableList<Long>, placard: PlacardMapItem ->
                        acc.addAll(placard.stockedOutOptSetIds ?: emptyList())
                        acc
                    }.contains(optSet.itemId)
                        -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT

                    // child is stocked out, so all paths leading up are also stocked out
                    stockedOutItems.hasStockoutComponent -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT

                    // else default to availability
                    else -> availability
                }
            }

            // Runs whenever the placard rules passed and stockouts exist, even if the when above
            // already changed the result. For any source other than CART, including null, a
            // remainingCount of zero or less overrides the result with
            // NOT_AVAILABLE_STOCKEDOUT_PRODUCT.
            val quantityLimit = inventory.computeQuantityLimit(0, optSet.itemId)
            if ((orderSource != PlacardSource.CART || orderSource == null) && quantityLimit.remainingCount <= 0) {
                availability = ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT
            }
        }

        // next, if the product is still available, test the schedules
        if (availability == ProductAvailability.AVAILABLE &&
            placardStockouts.schedules != null) {
            // The schedule window is checked only if nothing above made the opt set unavailable,
            // and it is looked up in the placards schedule map.
            availability = getScheduleAvailability(placardId, placardStockouts.schedules!!.placards)
        }

        return availability
    }

    /**
     * Recurses up the parentCategory chain, so the unavailable ancestor nearest the root decides.
     * For example, if a root category's window has closed, every descendant returns
     * AVAILABLE_BEFORE without its own schedule being read.
     */
    fun getCategoryAvailability(
        category: Category,
        placardStockouts: ScheduleAndStockout?
    ): ProductAvailability {
        // a parent category's availability applies to its children
        val parentAvailability = category.parentCategory?.let {
            getCategoryAvailability(
                it,
                placardStockouts
            )
        }
            ?: ProductAvailability.AVAILABLE

        if (parentAvailability != ProductAvailability.AVAILABLE)
            return parentAvailability

        // next, if the category is still available, test the schedules
        if (parentAvailability == ProductAvailability.AVAILABLE &&
            placardStockouts?.schedules != null) {
            // This is reached only when every ancestor is available. The category's own window
            // comes from the categories schedule map, and a category with no schedule is
            // AVAILABLE.
            return getScheduleAvailability(category.categoryId, placardStockouts.schedules!!.categories)
        }

        return parentAvailability
    }

    fun getPlacardAvailability(
        placardId: Long,
        placardStockouts: ScheduleAndStockout?
    ): ProductAvailability {
        if (placardStockouts == null) {
            return ProductAvailability.AVAILABLE
        }

        // execute all rules; first non-available result is returned
        // early breakout
        for (rule in rules) {
            // getCurrentTime is read again for each rule, so every rule sees the cart fulfillment
            // time whenever the cart has one.
            val availability = rule.checkAvailability(placardId, placardStockouts, getCurrentTime())
            if (availability != ProductAvailability.AVAILABLE) {
                return availability
            }
        }
        return ProductAvailability.AVAILABLE
    }

    /**
     * Returns text only for AVAILABLE_AFTER, built from the day's opening time, and for
     * AVAILABLE_BEFORE, built from its closing time. Any other status, a missing schedule or
     * placard, or an unscheduled day gives an empty string.
     */
    fun getAvailabilityMessage(
        availability: ProductAvailability,
        optSet: OptSet?,
        placardStockouts: ScheduleAndStockout?
    ): String {
        if (placardStockouts?.schedules == null || optSet?.placard == null) {
            return ""
        }

        val placardId = optSet.placard.placardId
        val jodaDayOfTheWeek = getCurrentTime().dayOfWeek
        val dayIndex = toWeekIndex(jodaDayOfTheWeek)

        val schedule = getPlacardSchedule(placardId, placardStockouts)
        if (isDayUnscheduled(dayIndex, schedule)) {
            return ""
        }

        val daySchedule = schedule!!.daySchedules[dayIndex]
        if (availability == ProductAvailability.AVAILABLE_AFTER) {
            return formatTime(daySchedule, true)?.let {
                context.getString(R.string.available_after, it) } ?: ""
        } else if (availability == ProductAvailability.AVAILABLE_BEFORE) {
            return formatTime(daySchedule, false)?.let {
                context.getString(R.string.available_before, it) } ?: ""
        }
        return ""
    }

    /**
     * Combines the opt-set result with per-item stockouts, but only when that result is AVAILABLE
     * or NOT_AVAILABLE_STOCKEDOUT_INGREDIENT and itemIds is non-null. The stocked-out ids are
     * collected into stockedOutItemIds.
     */
    fun resolveAvailabilityWithStockedOutItems(optSet: OptSet?, itemIds: ArrayList<Long>?, stockedOutInfo: ScheduleAndStockout?, orderSource: PlacardSource?): ProductAvailability  {
        var stockedoutItems : ArrayList<Long> = arrayListOf()
        var optSetAvailability = getCartOptSetAvailability(optSet, stockedOutInfo, orderSource)

        if ((optSetAvailability == ProductAvailability.AVAILABLE ||
          optSetAvailability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT) && itemIds != null) {
            stockedoutItems = itemIds.filterTo(ArrayList()) {
                getItemAvailability(it, stockedOutInfo) != ProductAvailability.AVAILABLE
            }
            // This loop replaces the opt-set result. For itemIds [5, 9] with only 9 stocked out, 5
            // yields AVAILABLE and 9 yields NOT_AVAILABLE_STOCKEDOUT_INGREDIENT, then the loop
            // breaks. If neither item is stocked out the result ends as AVAILABLE, and an empty
            // list leaves it unchanged.
            for (item in itemIds) {
                optSetAvailability = getItemAvailability(item, stockedOutInfo)
                if (optSetAvailability != ProductAvailability.AVAILABLE) break
            }
        }

        // This is assigned on every call, so the returned value carries an empty list whenever the
        // per-item check was skipped.
        optSetAvailability.stockedOutItemIds = stockedoutItems

        return optSetAvailability
    }

    /**
     * Works like getCartOptSetAvailability but without the cross-placard opt-set lookup and the
     * quantity limit. Placard rules run first, then this placard's stockout entry is checked, then
     * its schedule window.
     */
    fun getOptSetAvailability(
        optSet: OptSet?,
        placardStockouts: ScheduleAndStockout?
    ): ProductAvailability {
        if (optSet == null || optSet.placard == null) {
            return ProductAvailability.NOT_AVAILABLE_TODAY
        }

        if (placardStockouts == null) {
            return ProductAvailability.AVAILABLE
        }

        val placardId = optSet.placard.placardId

        // placard rules take the lead; attempt to get availability at this level first
        // execute all rules; first non-available result is returned
        // early breakout
        var availability = getPlacardAvailability(placardId, placardStockouts)

        if (availability == ProductAvailability.AVAILABLE && placardStockouts.stockouts != null) {
            var stockedOutItems : PlacardMapItem? = placardStockouts.stockouts!!.placards[placardId]
            stockedOutItems?.let {
                availability =
                    when {
                        // product => all optSets are stockedout
                        stockedOutItems.isProductStockout -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT
                        // optSet stockedout
                        stockedOutItems.stockedOutOptSetIds?.contains(optSet.itemId) == true ->
                            ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET

                        // child is stocked out, so all paths leading up are also stocked out
                        stockedOutItems.hasStockoutComponent -> ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT

                        // else default to availability
                        else -> availability
                    }
            }
        }

        // next, if the product is still available, test the schedules
        if (availability == ProductAvailability.AVAILABLE &&
            placardStockouts.schedules != null) {
            availability = getScheduleAvailability(placardId, placardStockouts.schedules!!.placards)
        }

        return availability
    }

    /**
     * Returns AVAILABLE when the id has no schedule or no entry for the evaluation day. Otherwise
     * it compares the time of day with the parsed from and to values.
     */
    fun getScheduleAvailability(lookupId: Long, schedulesById: Map<Long, Schedule?>): ProductAvailability {
        var availability = ProductAvailability.AVAILABLE
        val schedule = schedulesById[lookupId] ?: return ProductAvailability.AVAILABLE

        val cafeTime = getCurrentTime()
        val today = schedule.daySchedules[toWeekIndex(cafeTime.dayOfWeek)]

        if (today != null) {
            val localTime = getCurrentTime().toLocalTime()
            val parser = DateTimeFormat.forPattern("HH:mm")

            val from = LocalTime.parse(today.fromTime, parser)
            val to = LocalTime.parse(today.toTime, parser)

            // Unlike TimeWindowRule, both boundaries here are inclusive: exactly from or to stays
            // AVAILABLE. ClosedDayRule reports equal times as NOT_AVAILABLE_TODAY, but here they
            // map to NOT_AVAILABLE_AVAILABILITY_EXCEPTION.
            if (from == to) {
                return ProductAvailability.NOT_AVAILABLE_AVAILABILITY_EXCEPTION
            } else if (localTime.isBefore(from)) {
                // For a 10:30–14:00 window, 09:00 returns AVAILABLE_AFTER here, and 14:01 falls
                // through to AVAILABLE_BEFORE below.
                return ProductAvailability.AVAILABLE_AFTER
            } else if (localTime.isAfter(to)) {
                return ProductAvailability.AVAILABLE_BEFORE
            }
        }
        return availability
    }

    // -------------------------------------------------- //
    // ----------EXTRINSIC RULES BELOW-------------------- //
    // New rules should implement 'AvailabilityChecker' and be added to a list of rules 'rules'
    // Each rule is responsible for one type validation (a single check) for an incoming optSet based on its relevant placard
    // -------------------------------------------------- //
    // -------------------------------------------------- //

    private class ClosedDayRule: AvailabilityChecker {
        /**
         * Treats a scheduled day whose from and to parse to the same time, such as 00:00 to 00:00,
         * as closed all day. Unscheduled days pass.
         */
        override fun checkAvailability(
            placardId: Long,
            placardStockouts: ScheduleAndStockout,
            cafeNow: DateTime
        ): ProductAvailability {
            val dayIndex = toWeekIndex(cafeNow.dayOfWeek)

            val schedule = getPlacardSchedule(placardId, placardStockouts)
            if (isDayUnscheduled(dayIndex, schedule)) {
                return ProductAvailability.AVAILABLE
            }

            val daySchedule = schedule!!.daySchedules[dayIndex]

            val parser = DateTimeFormat.forPattern("HH:mm")
            return if (LocalTime.parse(daySchedule!!.fromTime, parser) == LocalTime.parse(daySchedule.toTime, parser)) {
                    ProductAvailability.NOT_AVAILABLE_TODAY;
                } else {
                    ProductAvailability.AVAILABLE
                }
        }
    }

    private class TimeWindowRule : AvailabilityChecker {
        /**
         * Unscheduled days pass. Otherwise the time of day of cafeNow, which is the cafe clock or
         * the fulfillment time, is compared with that day's window.
         */
        override fun checkAvailability(
            placardId: Long,
            placardStockouts: ScheduleAndStockout,
            cafeNow: DateTime
        ): ProductAvailability {
            val jodaDayOfTheWeek = cafeNow.dayOfWeek
            val localTime = cafeNow.toLocalTime()

            val dayIndex = toWeekIndex(jodaDayOfTheWeek)

            val schedule = getPlacardSchedule(placardId, placardStockouts)
            if (isDayUnscheduled(dayIndex, schedule)) {
                return ProductAvailability.AVAILABLE;
            }

            val daySchedule = schedule!!.daySchedules[dayIndex]

            val parser = DateTimeFormat.forPattern("HH:mm")
            val from = LocalTime.parse(daySchedule!!.fromTime, parser)
            val to = LocalTime.parse(daySchedule.toTime, parser)

            return when {
                // The start of the window is inclusive and the end exclusive. For a 10:30–14:00
                // window, 10:00 gives AVAILABLE_AFTER, exactly 10:30 or 12:00 gives AVAILABLE, and
                // exactly 14:00 falls to AVAILABLE_BEFORE. A window that crosses midnight (from
                // later than to) never yields AVAILABLE.
                !localTime.isBefore(from) && localTime.isBefore(to) -> ProductAvailability.AVAILABLE
                localTime.isBefore(from) -> ProductAvailability.AVAILABLE_AFTER
                else -> ProductAvailability.AVAILABLE_BEFORE
            }
        }
    }

    /**
     * Checks only whole-product stockouts for the placard. Opt-set and component stockouts are
     * handled in the opt-set methods, and those checks run only when every rule returns AVAILABLE.
     */
    open class StockoutRule : AvailabilityChecker {
        override fun checkAvailability(
            placardId: Long,
            placardStockouts: ScheduleAndStockout,
            cafeNow: DateTime
        ): ProductAvailability {
            val stockedOutItems : PlacardMapItem? = placardStockouts.stockouts?.placards?.get(placardId)
            return if (stockedOutItems != null && stockedOutItems.isProductStockout) {
                ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_PRODUCT;
            } else {
                ProductAvailability.AVAILABLE;
            }
        }
    }
}
