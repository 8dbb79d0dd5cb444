/*
 * Shows a bottom sheet with two wheel pickers, one listing the dates in slotRanges and one listing
 * the times built from the selected date's slot ranges, and hands the chosen date and time to the
 * listener. The caller fills slotRanges, cafeModel, slotIntervalMinutes and the mode flags before
 * the view is created, and onCreate injects the formatters, cart and calculator. Every date change
 * goes through selectDate. For a future date, selectDate posts a DateSlotsLoader to the UI thread.
 * Otherwise it calls applySlotRanges, which rebuilds availableTimes and the time labels, drops
 * dates that have no times left and closes the sheet once none remain. availableTimes and the time
 * picker's values stay index-aligned, and that is what the done button relies on.
 */
package com.telneto.bread.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.FulfillmentType
import com.telneto.bread.common.models.SlotRangesForDate
import com.telneto.bread.common.utils.TelnetoNumberPicker
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener
import app.shared.core.common.utils.DayRangeFormatter
import app.shared.core.common.utils.SlotTimeCalculator
import app.shared.core.curbside.CurbsideEndTimeCalculator
import app.di2.AppComponent
import com.telneto.bread.order.CartModel
import app.shared.core.models.RewardHolder
import app.shared.core.picker.DateSlotsLoader
import app.shared.core.picker.DateValueChangeListener
import app.shared.core.picker.TimeValueChangeListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class LaterTimePickerFragment @Inject constructor() : BottomSheetDialogFragment() {
  /**
   * Shadows the fragment's own context property. It is set in onCreate and read with !! in
   * onCreateView.
   */
  private var context: Context? = null

  var listener: LaterTimePickerFragmentListener? = null
  var endTimeProvider: CurbsideEndTimeProvider? = null

  @Inject
  lateinit var slotRangesModel: DayRangeFormatter

  @Inject
  lateinit var cartModel: CartModel

  @Inject
  lateinit var dateFormatter: DateFormatter

  @Inject
  lateinit var slotRangeCalculator: SlotTimeCalculator

  lateinit var accessibilityManager: AccessibilityManager
  lateinit var progressBar: ProgressBar
  lateinit var exceptionLayout: RelativeLayout
  lateinit var exceptionText: TelnetoTextView
  lateinit var datePicker: TelnetoNumberPicker
  lateinit var timePicker: TelnetoNumberPicker
  lateinit var doneButton: TelnetoButton

  var fulfillmentType: FulfillmentType? = null
  var isEditing = false
  var isCheckout = false
  var isSaveMode = false
  lateinit var cafeModel: CafeModel
  var slotIntervalMinutes = 0

  /**
   * Updated by selectDate. SlotRangesCallback compares it against the index captured at request
   * time, so stale responses are not applied.
   */
  var selectedDateIndex = DEFAULT_INDEX
  /**
   * When true, dates other than today are loaded through DateSlotsLoader, and applySlotRanges
   * prefers the ranges passed to it over the stored entry.
   */
  var isFutureSlot = false
  /**
   * Index-aligned with the time picker's values, so availableTimes[timePicker.value] is the
   * selected slot.
   */
  lateinit var availableTimes: List<LocalTime>

  /**
   * Maps each short date label to its spoken form. It is refilled every time the dateLabels getter
   * runs.
   */
  val dateLabelMap = HashMap<String, String?>()
  /**
   * Holds one entry per date, and its indices match the date picker's values. An entry is removed
   * when its date produces no times.
   */
  val slotRanges: MutableList<SlotRangesForDate> = ArrayList()

  /**
   * Keyed by slotKey and written by SlotRangesCallback after each successful fetch.
   */
  var slotRangesCache = HashMap<String, SlotRangesForDate?>()

  /**
   * Read on every layout pass to decide whether the exception banner slides in or out.
   */
  var hasException = false

  /**
   * Times are cut at the curbside end time only when both this flag and useCutoff are true.
   */
  var limitToCutoff = false
  var useCutoff = false

  val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        // Dragging the sheet fully down dismisses the fragment instead of leaving a hidden dialog
        // behind.
        dismiss()
      }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Cached before injection so that onCreateView can inflate views and look up the accessibility
    // service.
    context = getContext()
    (TelnetoApp.getAppComponent() as AppComponent).inject(this)
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    val contentView = View.inflate(context, R.layout.bottom_drawer_later_time_picker, null)
    dialog.setContentView(contentView)
    // The content's parent is the bottom sheet container inside a CoordinatorLayout. The cast
    // throws if its layout params are of another type.
    val params: CoordinatorLayout.LayoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior
    if (behavior != null && behavior is BottomSheetBehavior<*>) {
      behavior.setBottomSheetCallback(bottomSheetCallback)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    val rootView = inflater.inflate(R.layout.bottom_drawer_later_time_picker, container, false)
    progressBar = rootView.findViewById(R.id.drawer_progress_bar)
    exceptionLayout = rootView.findViewById(R.id.layout_exception)
    exceptionText = rootView.findViewById(R.id.textview_exception)
    rootView.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
      override fun dispatchPopulateAccessibilityEvent(host: View, event: AccessibilityEvent): Boolean {
        // Adds a fixed label to the event text. Returning true marks the event as populated, so
        // the children add nothing.
        event.text.add(resources.getString(R.string.time_picker))
        return true
      }
    })
    accessibilityManager = context!!.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Runs on every layout pass. With an exception, the banner starts one banner height below its
    // place and animates up to 0; otherwise it animates back down by its height.
    rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (hasException) {
          exceptionLayout.visibility = View.INVISIBLE
          exceptionLayout.translationY = exceptionLayout.height.toFloat()
          exceptionLayout.visibility = View.VISIBLE
          exceptionLayout.animate().translationY(0f).setListener(null)
        } else {
          exceptionLayout.animate().translationY(exceptionLayout.height.toFloat()).setListener(null)
        }
      }
    })
    // The getter rebuilds the labels and dateLabelMap from slotRanges on each access, so it is
    // read once here.
    val dateLabels = this.dateLabels
    // With no dates the sheet closes at once, and datePicker, timePicker and doneButton stay
    // uninitialized.
    if (dateLabels.size == 0) {
      closeAndNotify()
      return rootView
    }
    datePicker = rootView.findViewById(R.id.omni_date_picker_month_field)
    // Picker values run from 0 to size-1 and serve directly as indices into slotRanges.
    datePicker.minValue = DEFAULT_INDEX
    datePicker.maxValue = dateLabels.size - 1
    datePicker.displayedValues = dateLabels
    datePicker.wrapSelectorWheel = false
    datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    datePicker.setOnValueChangedListener(DateValueChangeListener(this))
    timePicker = rootView.findViewById(R.id.omni_date_picker_day_field)
    timePicker.wrapSelectorWheel = false
    timePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    doneButton = rootView.findViewById(R.id.button_done)
    // The timeLabels getter reads availableTimes, so it is seeded from the first date first. On
    // the loader path these times stay in place until the response arrives.
    availableTimes = slotRangeCalculator.calculateTimes(slotIntervalMinutes, slotRanges[DEFAULT_INDEX].slotRanges)
    selectDate(DEFAULT_INDEX)
    // Continue takes priority for checkout, editing or a pending reward. Save applies only outside
    // those cases. Otherwise the layout's own text stays.
    if (isCheckout || isEditing || RewardHolder.hasPendingReward()) {
      doneButton.text = getString(R.string.continue_text)
    } else {
      if (isSaveMode) {
        doneButton.text = getString(R.string.save)
      }
    }
    doneButton.setOnClickListener(object : ClickListener() {
      public override fun onSingleClick(view: View?) {
        // The date index selects the LocalDate and the time index selects the LocalTime; the two
        // are combined into one DateTime. The !! throws if no listener was set.
        val slotRangesForDate = slotRanges[datePicker.value]
        val localDate = slotRangesForDate.slotDate
        val time = availableTimes[timePicker.value]
        listener!!.onDateAndTimeSelected(localDate.toDateTime(time))
        dismiss()
      }
    })
    return rootView
  }

  fun closeAndNotify() {
    dismiss()
    listener?.onClose()
  }

  fun refreshAnnouncement() {
    val date = datePicker.value
    val time = timePicker.value
    val times = timeLabels
    val dates = dateLabels
    // The bounds check covers label arrays that are shorter than the picker value. For example, a
    // time value of 5 with only 3 labels after cutoff truncation produces no announcement.
    if (dates.size > date && times.size > time) {
      val dateLabel = dates[date]
      val dateText = dateLabelMap[dateLabel] ?: dateLabel
      val timeLabel = times[time]
      slotRangesModel.announce(accessibilityManager, String.format("%s %s", dateText, timeLabel))
    }
  }

  /**
   * Has a side effect: it rewrites the dateLabelMap entry for every label.
   */
  val dateLabels: Array<String>
    get() {
      val labels = ArrayList<String>()
      for (slotRangesForDate in slotRanges) {
        val slotDate = slotRangesForDate.slotDate
        val label = formatSlotDate(slotDate, false)
        labels.add(label)
        dateLabelMap[label] = formatSlotDate(slotDate, true)
      }
      return labels.toTypedArray()
    }

  /**
   * Compares with the current day at call time. Joda's dayOfWeek (Monday=1) and monthOfYear start
   * at 1, hence the -1. For example, a Wednesday in March reads index 2 of both arrays. The
   * accessible form uses full names plus the day-of-month suffix.
   */
  fun formatSlotDate(slotDate: LocalDate, accessible: Boolean): String {
    if (slotDate == LocalDate.now()) {
      return "Today"
    } else if (slotDate == LocalDate.now().plusDays(1)) {
      return "Tomorrow"
    } else {
      val dayOfWeek = slotDate.dayOfWeek
      val monthOfTheYear = slotDate.monthOfYear
      if (accessible) {
        return DateFormatter.DAYS_OF_WEEK_FULL[dayOfWeek - 1] +
            DateFormatter.MONTHS_FULL[monthOfTheYear - 1] +
            slotDate.dayOfMonth +
            dateFormatter.getDayOfMonthSuffix(slotDate.dayOfMonth)
      } else {
        return DateFormatter.DAYS_OF_WEEK[dayOfWeek - 1] +
            DateFormatter.MONTHS[monthOfTheYear - 1] +
            slotDate.dayOfMonth
      }
    }
  }

  fun applySlotRanges(selectedDateIndex: Int, slotRangesForDate: SlotRangesForDate?) {
    // The passed ranges are used only for future slots, and only when they are non-null. Otherwise
    // the stored entry at the index is used.
    val rangesForDate = if (isFutureSlot && slotRangesForDate != null) slotRangesForDate else slotRanges[selectedDateIndex]
    // An exception message shows the banner, but times are still computed from the same ranges.
    if (rangesForDate.exceptionMessage != null) {
      hasException = true
      exceptionLayout.visibility = View.VISIBLE
      exceptionText.text = rangesForDate.exceptionMessage
    } else {
      hasException = false
      exceptionLayout.visibility = View.GONE
    }
    availableTimes = slotRangeCalculator.calculateTimes(slotIntervalMinutes, rangesForDate.slotRanges)
    val newLabels = timeLabels
    // Clearing the labels first lets the range change without being checked against the old label
    // array.
    timePicker.displayedValues = null
    timePicker.minValue = DEFAULT_INDEX
    // Taking the max with 0 keeps the range valid (0..0) when there are no labels.
    timePicker.maxValue = max(newLabels.size - 1, DEFAULT_INDEX)
    timePicker.setOnValueChangedListener(TimeValueChangeListener(this))
    if (newLabels.size == 0) {
      // No times left for this date: drop it from the date picker
      val dateToRemove = datePicker.value
      // The date that was removed is replaced at the same index by the next date, or by the
      // previous date when it was the last one. selectDate then
      // loads that date, and it can cascade if that date is empty too.
      slotRanges.removeAt(dateToRemove)
      if (slotRanges.isEmpty()) {
        closeAndNotify()
        return
      }
      // For example, removing index 2 of three dates leaves two, and min(2, 1) selects index 1,
      // the previous date. Removing index 0 selects the new index 0, which is the former second
      // date.
      val nextIndex = minOf(dateToRemove, slotRanges.size - 1)
      // Rebuilds the date labels by copying every old label except the one at the removed index.
      val oldLabels = datePicker.displayedValues
      val newDateLabel = ArrayList<String>()
      for (i in oldLabels.indices) {
        if (i != dateToRemove) {
          newDateLabel.add(oldLabels[i])
        }
      }
      val newDateLabels = newDateLabel.toTypedArray()

      // Lowering the maximum before assigning the shorter array keeps the range and the labels the
      // same size.
      datePicker.maxValue = newDateLabels.size - 1
      datePicker.displayedValues = newDateLabels
      selectDate(nextIndex)
      // A cascade that emptied every date has already closed the sheet.
      if (slotRanges.isEmpty()) return
      datePicker.value = nextIndex
    } else {
      timePicker.displayedValues = newLabels
    }
    // The time wheel always returns to the first slot after new ranges are applied.
    timePicker.value = DEFAULT_INDEX
    progressBar.visibility = View.INVISIBLE
    // Re-enables the button that selectDate disabled, so a selection can only be confirmed after
    // the times are applied.
    doneButton.isEnabled = true
    refreshAnnouncement()
  }

  /**
   * The result depends on the date picker's current value. The cutoff day is taken from that
   * label: now for Today, now plus one day for Tomorrow, otherwise the label parsed as "EEE, MMM
   * dd" in the slot date's year. If parsing fails, there is no cutoff.
   */
  val timeLabels: Array<String>
    get() {
      val timeLabels = ArrayList<String>()
      // For delivery, this many minutes are added to each start time to form the end of its
      // window.
      val dateTimeLabelsForDate = cafeModel.deliveryLaterRangeInMinutes
      val date = datePicker.value
      val dateLabel = dateLabels[date]
      // The calendar holds the current moment. For Tomorrow, one day is added and the time of day
      // is kept.
      val todayDate = Date()
      val calendar: Calendar = Calendar.getInstance()
      calendar.time = todayDate
      var cutOffDate: DateTime? = null
      var cutOffJavaDate: Date?
      if (dateLabel == "Today") {
        cutOffJavaDate = calendar.time
      } else {
        if (dateLabel == "Tomorrow") {
          calendar.add(Calendar.DATE, 1)
          cutOffJavaDate = calendar.time
        } else {
          val sdf = SimpleDateFormat("EEE, MMM dd yyyy")
          cutOffJavaDate = null
          try {
            cutOffJavaDate = sdf.parse(dateLabels[date] + " " + slotRanges[date].slotDate.year)
          } catch (e: ParseException) {
          }
        }
      }
      if (cutOffJavaDate != null) {
        // The cast throws if endTimeProvider is null or is not a CurbsideEndTimeCalculator.
        cutOffDate = (endTimeProvider as CurbsideEndTimeCalculator).endTimeFor(cutOffJavaDate)
      }
      for (time in availableTimes) {
        val isUseCutOff = limitToCutoff && useCutoff
        if (isUseCutOff && cutOffDate != null) {
          // Comparing against one second before the cutoff excludes a slot that falls exactly on
          // it. For example, with a 5:00 pm cutoff, 4:45 is kept and 5:00 ends the list, along
          // with every slot after it.
          if (slotRanges[date].slotDate.toDateTime(time).isAfter(cutOffDate.minusSeconds(1))) break
        }

        // The start is formatted without a marker, so 14:30 becomes "2:30".
        var timeWithStart = StringBuilder().append(time.toString("h:mm").lowercase(Locale.getDefault()))

        if (fulfillmentType == FulfillmentType.DELIVERY) {
          // For example, a 30-minute range turns 14:30 into "2:30- 3:00 pm". A zero range leaves
          // the end equal to the start, which gives "2:30 pm".
          val timeEnd = time.plusMinutes(dateTimeLabelsForDate)
          timeWithStart = if (timeEnd.equals(time)) {
            timeWithStart.append(time.toString(" a").lowercase(Locale.getDefault()))
          } else {
            timeWithStart.append(timeEnd.toString("- h:mm a").lowercase(Locale.getDefault()))
          }
        } else {
          timeWithStart = timeWithStart.append(time.toString(" a").lowercase(Locale.getDefault()))
        }
        timeLabels.add(timeWithStart.toString())
      }
      return timeLabels.toTypedArray()
    }

  fun selectDate(selectedDateIndex: Int) {
    // Disabled until applySlotRanges runs, either now or after the loader's response.
    doneButton.isEnabled = false
    val selectedDate = slotRanges[selectedDateIndex].slotDate
    this.selectedDateIndex = selectedDateIndex
    // Compares the date strings. Today, and any date while isFutureSlot is false, is applied
    // synchronously from slotRanges.
    if (isFutureSlot && !selectedDate.toString().contains(LocalDate().toString())) {
      // The !! throws if the fragment is no longer attached to an activity.
      activity!!.runOnUiThread(DateSlotsLoader(this, selectedDate))
    } else {
      applySlotRanges(this.selectedDateIndex, null)
    }
    timePicker.value = DEFAULT_INDEX
  }

  interface LaterTimePickerFragmentListener {
    fun onClose()
    fun onDateAndTimeSelected(pickupTime: DateTime)
  }

  /**
   * Declares no members. timeLabels casts the provider to CurbsideEndTimeCalculator to get end
   * times.
   */
  interface CurbsideEndTimeProvider

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
