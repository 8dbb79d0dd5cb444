/*
 * Reacts to values emitted for the e-gift card personalize screen, choosing one of seven branches
 * by the variant number fixed at construction. Each branch casts the incoming value to the type it
 * expects, so a variant must be paired with a source that emits that type or the cast throws. The
 * branches either show a sheet on the activity's fragment manager, update the amount layout,
 * toggle the spinner, show a snackbar, or open a confirmation dialog.
 */
package com.telneto.bread.views

import com.telneto.bread.R
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.QuantitySelectorSheet
import app.location.SnackbarStyle
import java.math.BigDecimal

class EGiftCardPersonalizeObserver(
    val activity: EGiftCardPersonalizeActivity,
    val variant: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val fragment = this.activity
        when (this.variant) {
            0 -> {
                val quantitySelector = p0 as QuantitySelectorSheet
                quantitySelector.show(fragment.supportFragmentManager, quantitySelector.tag)
            }

            1 -> {
                // The cast value is not read; the amount options are reloaded from the view model
                // and the custom amount entry is hidden.
                p0 as BigDecimal?
                fragment.amountLayout?.setData(fragment.viewModel.getAmountOptions())
                fragment.amountLayout?.setCustomAmountVisible(false)
            }

            2 -> {
                // A null value throws at the !! below.
                val bool = p0 as Boolean?
                fragment.amountLayout?.setCustomAmountVisible(bool!!)
            }

            3 -> {
                val datePicker = p0 as DatePickerBottomSheetFragment
                datePicker.show(fragment.supportFragmentManager, datePicker.tag)
            }

            4 -> {
                val visible = p0 as Boolean?
                fragment.updateSpinnerVisibility(visible!!)
            }

            5 -> {
                // The value is a string resource id that getString resolves; null throws.
                val message = p0 as Int?
                SnackbarHelper.showTextFor(
                    fragment.snackbarHelper,
                    fragment.parentLayout,
                    fragment.getResources(),
                    fragment.getString(message!!),
                    SnackbarStyle.DARK
                )
            }

            else -> {
                // Any variant above 5 lands here; the signal carries no data and only opens the
                // validation error dialog.
                p0 as SingleLiveEvent.Signal
                ConfirmationDialog(fragment).bindModel(
                    DialogContent(
                        R.string.were_sorry,
                        R.string.gift_card_validation_error,
                        R.string.okay,
                        null,
                        true
                    )
                )
            }
        }
    }
}
