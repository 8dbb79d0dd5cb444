/*
 * Backs a date-and-time slot picker: it turns the shared view model's slot ranges per date into
 * Compose-observed date and time label arrays and tracks the selected indices. A date change goes
 * through fetchSlotsForDate, which reuses ranges cached in slotsByDate, starts an
 * OrderSlotsFetchTask for a non-today date when the cafe has the "order-slotting" feature, or
 * falls back to the shared fulfillment hours. Every path that finds dates ends in selectDate,
 * which rebuilds the time labels, clears loading and announces the selection. isReady is cleared
 * when a fetch starts and set again only when selectDate finishes. dateLabels must be filled
 * before selectDate runs, because it reads the label at the selected index.
 */
package com.telneto.bread.features.confirmcafe

import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import app.cafe.confirm.CafeSelector
import app.cafe.confirm.OrderServiceHolder
import app.location.SnackbarStyle
import app.orderui.ComposeUtils
import app.ui.ThemeListener
import app.ui.ToggleState
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.SlotRangesForDate
import com.telneto.bread.common.utils.AccessibilityAnnouncer
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.common.utils.TimeSlotGenerator
import com.telneto.bread.fetchtasks.OrderSlotsFetchTask
import com.telneto.bread.order.OrderCartManager
import app.di2.DaggerAppComponent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class CafeSlotViewModel(val accessibilityManager:AccessibilityManager, val confirmCafeSharedViewModel: ConfirmCafeViewModel):
    ViewModel(), ThemeListener {
     @Inject
     lateinit var accessibilityUtils: AccessibilityAnnouncer
     @Inject
     lateinit var dateFormatter: DateFormatter
     @Inject
     lateinit var slotExtractor: TimeSlotGenerator
     @Inject
     lateinit var cartModel: OrderCartManager
    /**
     * Keyed by the date's toString form; an entry stored as null reads the same as a missing one,
     * so such dates are fetched again.
     */
    val slotsByDate = HashMap<String, SlotRangesForDate?>()
    /**
     * Maps a shown date label to the text spoken instead by announceSelectedSlot; labels with no
     * entry are spoken as shown.
     */
    val dateLabelOverrides = HashMap<String, String>()
    val dateLabels = ComposeUtils.createState(arrayOf(""))
    val selectedDateIndex = ComposeUtils.createState(0)
    val timeLabels = ComposeUtils.createState(arrayOf(""))
    val selectedTimeIndex = ComposeUtils.createState(0)
    /**
     * Driven by setLoading; loadingFlag is not written by the methods here.
     */
    val loadingFunctionController = ToggleState(true)
    val loadingFlag = ComposeUtils.createState(false) // Default loading state
    val exceptionMessage = ComposeUtils.createState("")
    /**
     * False from the start of fetchSlotsForDate until a selectDate call completes.
     */
    var isReady: Boolean = true
    val orderHelper = OrderServiceHolder()
    /**
     * Slot start times for the current date; selectDate regenerates them before building labels.
     */
    var slotTimes: ArrayList<LocalTime>
    val dateCallback: (Int) -> Unit = { index -> fetchSlotsForDate(index) { } }

    // Caches the fetched slots for a date and shows them if that date is still selected
    val resultHandler: (String, SlotRangesForDate?, () -> Unit) -> Unit = { date, slots, callback ->
        slotsByDate[date] = slots
        if (rangesForDates()?.getOrNull(selectedDateIndex.value)?.slotDate.toString() == date) {
            // A late result for a date the user has already left only fills the cache, and the
            // callback still runs either way.
            selectDate(selectedDateIndex.value, slots)
        }
        callback()
    }


     val cafeSelector = CafeSelector()
     @Inject
     lateinit var preferences: SharedPreferencesHelper

    init {
        // Dependencies are pulled from the app component here, so the injected fields are set as
        // soon as construction ends.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        accessibilityUtils = appComponent.createContextUtils()
        dateFormatter = DateFormatter()
        slotExtractor = TimeSlotGenerator()
        cartModel = appComponent.cartModelProvider.get() as OrderCartManager
        preferences = appComponent.createSharedPreferencesUtil()
        // Uses the first date's ranges, or an empty list when there are none, and a 15-minute
        // interval when there are no fulfillment hours.
        slotTimes = TimeSlotGenerator.generateStartTimes(
            confirmCafeSharedViewModel.fulfillmentHours?.getSlotInterval() ?: 15,
            rangesForDates()?.getOrNull(0)?.slotRanges ?: emptyList()
        )
    }

     fun announceSelectedSlot() {
        val dateIndex = selectedDateIndex.value
        val timeIndex = selectedTimeIndex.value
        val timesArray = timeLabels.value
        val datesArray = dateLabels.value
        // Skips the announcement when either index is past its array, e.g. while timeLabels is
        // empty.
        if (datesArray.size > dateIndex && timesArray.size > timeIndex) {
            val dateToAnnounce =
                dateLabelOverrides[datesArray[dateIndex]] ?: datesArray[dateIndex]
            val timeToAnnounce = timesArray[timeIndex]
            val labelToAnnounce = "$dateToAnnounce $timeToAnnounce"
            AccessibilityAnnouncer.announce(accessibilityManager, labelToAnnounce)
        }
    }

     /**
      * Returns "Today" or "Tomorrow" relative to the device date, otherwise joins weekday, month
      * and day of month from DateFormatter's tables, using the full names plus a day suffix when
      * normalDateFormat is true.
      */
     fun formatDate(date: LocalDate, normalDateFormat: Boolean): String {
        val today = LocalDate()
        val tomorrow = today.plusDays(1)
        return when (date) {
            today -> "Today"
            tomorrow -> "Tomorrow"
            else -> {
                // Joda numbers weekdays 1 (Monday) to 7 and months 1 to 12, so a Sunday in March
                // gives indices 6 and 2.
                val adjustedDayOfWeek = date.dayOfWeek - 1
                val adjustedMonth = date.monthOfYear - 1
                if (normalDateFormat) {
                    val dayOfWeek = DateFormatter.DAYS_OF_WEEK_FULL[adjustedDayOfWeek]
                    val month = DateFormatter.MONTHS_FULL[adjustedMonth]
                    val dayOfMonth = date.dayOfMonth
                    "$dayOfWeek$month$dayOfMonth${dateFormatter.getDayOfMonthSuffix(dayOfMonth)}"
                } else {
                    val dayOfWeek = DateFormatter.DAYS_OF_WEEK[adjustedDayOfWeek]
                    val month = DateFormatter.MONTHS[adjustedMonth]
                    val dayOfMonth = date.dayOfMonth
                    "$dayOfWeek$month$dayOfMonth"
                }
            }
        }
    }

     fun rangesForDates() = confirmCafeSharedViewModel.fulfillmentHours?.slotRangesForDates
     fun setLoading(set: Boolean) {
        loadingFunctionController.setFlag(set)
    }

    fun selectDate(index: Int, selectedDateRange: SlotRangesForDate?) {
        // Caller ranges win only when order-slotting is on and they are non-null; otherwise the
        // ranges at index in the shared hours are used, and if none exist only exceptionMessage
        // changes.
        val d = if(confirmCafeSharedViewModel.cafeHours
                ?.enabledFeatures
                ?.contains("order-slotting") == true && selectedDateRange != null
        ){selectedDateRange} else rangesForDates()?.getOrNull(index)
        exceptionMessage.value = d?.exceptionMessage ?: ""
        d?.let {
            slotTimes = TimeSlotGenerator.generateStartTimes(
                confirmCafeSharedViewModel.fulfillmentHours?.getSlotInterval() ?: 15,
                it.slotRanges
            )
            val slotStrings = ArrayList<String>()
            val deliveryRange = confirmCafeSharedViewModel.cafeModel.deliveryLaterRangeInMinutes
            // Reads selectedDateIndex rather than index; fetchSlotsForDate sets it to index first,
            // and resultHandler passes it in.
            val dateLabel = dateLabels.value[selectedDateIndex.value]
            val todaysDate = Calendar.getInstance().apply { time = Date() }
            // Other labels are parsed as "EEE, MMM dd"; a label in any other form gives null,
            // which switches off the cutoff in the loop.
            val selectedDate: Date? = when {
                dateLabel == "Today" -> todaysDate.time
                dateLabel == "Tomorrow" -> {
                    todaysDate.add(Calendar.DATE, 1)
                    todaysDate.time
                }
                else -> try {
                    SimpleDateFormat("EEE, MMM dd").parse(dateLabels.value[selectedDateIndex.value])
                } catch (e: ParseException) {
                    null
                }
            }
            val selectedDateTime = selectedDate?.let{ confirmCafeSharedViewModel.toDateTime(it) }
            for (slotTime in slotTimes) {
                // With night availability on a curbside order, listing stops at the first slot
                // whose time today is at or after selectedDateTime; minusSeconds(1) makes an exact
                // match count.
                if (confirmCafeSharedViewModel.isTelnetoAtNightAvailable() && confirmCafeSharedViewModel.orderType == OrderType.CURBSIDE && selectedDateTime != null && slotTime.toDateTimeToday()
                        .isAfter(selectedDateTime.minusSeconds(1))
                ) {
                    break
                }
                val mainTimeString = slotTime.toString("h:mm").lowercase(Locale.getDefault())
                // A 9:30 slot reads "9:30 am" for non-delivery orders or a range that leaves the
                // time unchanged (0 minutes, or whole days since LocalTime wraps); for delivery
                // with a 30-minute range it reads "9:30- 10:00 am".
                val endTimeString =
                    if (confirmCafeSharedViewModel.orderType != OrderType.DELIVERY || slotTime.plusMinutes(
                            deliveryRange
                        ) == slotTime
                    ) slotTime.toString(" a").lowercase(Locale.getDefault()) else slotTime.plusMinutes(
                        deliveryRange
                    ).toString("- h:mm a").lowercase(Locale.getDefault())
                slotStrings.add(mainTimeString + endTimeString)
            }
            timeLabels.value = if (slotStrings.isNotEmpty()) slotStrings.toTypedArray() else arrayOf()
            // A date with no slots is removed from the shared ranges list and from dateLabels, and
            // the same index is fetched again, now pointing at the next date; this repeats across
            // consecutive empty dates.
            if (timeLabels.value.size == 0) {
                val selectedIndex = selectedDateIndex.value
                rangesForDates()?.removeAt(selectedIndex)
                val mutLocalDateLabels = dateLabels.value
                dateLabels.value =
                    mutLocalDateLabels.filterIndexed { filterIndex, _ -> filterIndex != selectedIndex }
                        .toTypedArray()
                fetchSlotsForDate(selectedIndex, {  })
                // Reassigns the same index after the nested fetch has run.
                selectedDateIndex.value = selectedIndex
            }
            selectedTimeIndex.value = 0
        }
        // Runs even when no range was found, so every selectDate call clears loading and restores
        // isReady.
        setLoading(false)
        isReady = true
        announceSelectedSlot()
    }

    fun fetchSlotsForDate(index: Int, completion: () -> Unit) {
        isReady = false
        // Must be set before any selectDate call below, since that reads the label at
        // selectedDateIndex.
        selectedDateIndex.value = index
        // With no dates nothing is selected: completion never runs and isReady stays false.
        if (rangesForDates()?.isNotEmpty() == true) {

            val date = rangesForDates()?.getOrNull(index)?.slotDate
            val shouldFetchSlots = confirmCafeSharedViewModel.cafeHours?.enabledFeatures?.any {
                it == "order-slotting"
            } == true
            if (shouldFetchSlots) {
                // Today's date is matched by string form and always uses the shared fulfillment
                // hours instead of a fetch.
                if (!date.toString().contains(LocalDate().toString())) {
                    val rangesForDate = slotsByDate[date.toString()]
                    if (rangesForDate != null) {
                        selectDate(index, rangesForDate)
                        completion()
                    } else {
                        // Cleared again by selectDate once resultHandler receives the result.
                        setLoading(true)
                        val curSlotsDate = date.toString()
                        val cafeId = confirmCafeSharedViewModel.cafeModel.cafeId.toString()
                        val orderType = confirmCafeSharedViewModel.orderType.toString()
                        val orderTotal = orderHelper.order.totalPrice.toString()
                        val OSF = OrderSlotsFetchTask(curSlotsDate, cafeId, orderType, orderTotal)
                        val monitor = resultHandler
                        // Completion goes through resultHandler, so the caller hears back only
                        // after the result is cached and, if still selected, shown.
                        OSF.setCallback { result -> monitor(curSlotsDate, result, completion) }
                        OSF.call()
                    }
                } else {
                    selectDate(index, null)
                    completion()
                }
            } else {
                selectDate(index, null)
                completion()
            }
        }
        // Runs synchronously, so with a fetch pending it happens before the result arrives;
        // selectDate resets it again then.
        selectedTimeIndex.value = 0
    }

    /**
     * Theme changes are handed on to the shared view model unchanged.
     */
    override fun applyTheme(id: Int, color: SnackbarStyle) {
        confirmCafeSharedViewModel.applyTheme(id, color)
    }
}
