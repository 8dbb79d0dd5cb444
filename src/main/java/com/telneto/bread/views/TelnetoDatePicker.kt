/*
 * Shows a gift card delivery date and opens a bottom sheet to choose another. setup must be called
 * first: it stores the GiftCardViewModel and wires the tap on parentLayout, and showLaterDate
 * depends on that stored model to parse the chosen date into eGiftCardModel.deliveryDate. The
 * sheet is seeded with the model's monthDays and current deliveryDate, and receives a
 * PickerSelectionListener that pairs the model with this picker.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.SingleClickListener
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.views.TelnetoTextView
import app.giftcard.GiftCardViewModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TelnetoDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewModel: GiftCardViewModel? = null

    init {
        View.inflate(context, R.layout.layout_custom_date_picker, this)
    }
    /**
     * Expects date in the "MMMM d YYYY" pattern; text that does not match makes DateTime.parse
     * throw. With no view model set, nothing is parsed and s stays null.
     */
    fun showLaterDate(date: String) {

        val laterDateText = findViewById<TelnetoTextView>(R.id.laterDateText)
        val s = viewModel?.run {
            val format = "MMMM d YYYY"
            val dateTimeFormatter = DateTimeFormat.forPattern(format)
            val parseDateTime = DateTime.parse(date, dateTimeFormatter)
            eGiftCardModel.deliveryDate = parseDateTime
            // The default schedule date is labelled with the tomorrow string; any other date is
            // shown as given.
            if (this@run.getDefaultScheduleDate() == date) {
                StringResource(R.string.tomorrow)
            } else {
                StringResource(date)
            }
        }
        // Text and content description both come from the same value s.
        laterDateText?.text = k_2.R(s, context)
        laterDateText?.contentDescription = k_2.R(s, context)
    }

    fun setup(viewModel: GiftCardViewModel) {
        this.viewModel = viewModel

        // This lookup has no null check, so the layout must contain parentLayout.
        findViewById<ConstraintLayout>(R.id.parentLayout).setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(v: View) {
                // The sheet opens over the activity that hosts this picker.
                DatePickerBottomSheetFragment(
                        viewModel.monthDays, PickerSelectionListener(viewModel, this@TelnetoDatePicker)
                    ).apply {
                        // The sheet opens on the date already stored in the model; the show call
                        // needs the context to be a FragmentActivity, or the cast throws
                        // ClassCastException.
                        selectedDate = viewModel.eGiftCardModel.deliveryDate
                    }.show((context as androidx.fragment.app.FragmentActivity).supportFragmentManager, "DatePickerBottomSheetFragment")
            }

        })

    }

    /**
     * Bundles the model and this picker for the sheet to hold.
     */
    class PickerSelectionListener(
        val viewModel: GiftCardViewModel,
        val picker: TelnetoDatePicker
    ) {

    }
}
