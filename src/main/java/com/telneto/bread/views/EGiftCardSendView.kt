/*
 * Compound view for choosing when an e-gift card is delivered and for adding the card to the cart.
 * It inflates its layout in init, but nothing is interactive until setup stores the
 * GiftCardViewModel and wires the send-now, send-later and add-to-cart clicks. The delivery choice
 * lives in viewModel.eGiftCardModel.deliveryDate, and a null date means send now. setSendLater
 * restyles the two options and shows or hides the date picker to match. Adding to the cart updates
 * or adds an item when a cart exists; otherwise it starts the view model's cart-creation task.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.SingleClickListener
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.views.TelnetoButton
import com.telneto.bread.common.views.TelnetoTextView
import app.compat.ResourceColors
import app.di2.DaggerAppComponent
import app.giftcard.GiftCardViewModel
import app.giftcard.LoadFailureCallback
import javax.inject.Inject
import app.location.CartItemSource
import app.location.SnackbarStyle

class EGiftCardSendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val sendNowView: TelnetoTextView?
    private val sendLaterView: TelnetoTextView?
    private val laterDatePicker: TelnetoDatePicker?
    internal var viewModel: GiftCardViewModel? = null
        private set

    @Inject
    lateinit var snackbarHelper: SnackbarHelper

    init {
        View.inflate(context, R.layout.layout_e_gift_cards_send, this)

        // field injection from the app component
        TelnetoApp.getAppComponent() as DaggerAppComponent
        // snackbarHelper is a lateinit @Inject field that is assigned directly here.
        snackbarHelper = SnackbarHelper()

        sendNowView = findViewById(R.id.sendNow)
        sendLaterView = findViewById(R.id.sendLater)
        laterDatePicker = findViewById(R.id.laterDatePicker)
    }

    fun setSendLater(isLaterSelected: Boolean) {
        // Clearing the date keeps the model in step with the toggle, because setup reads
        // deliveryDate to decide whether to reopen in send-later mode.
        if (!isLaterSelected) {
            //reset date selection as we should not have a selected date if "send now" is selected
            viewModel?.eGiftCardModel?.deliveryDate = null
        }

        // Exactly one option gets the selected circle and the bold dark-green style. For example,
        // true selects sendLater and puts sendNow back in the plain body style.
        sendNowView?.background =
            ResourceColors.getDrawable(
                context,
                if (isLaterSelected) R.drawable.circle_number_unselected else R.drawable.circle_number_selected
            )
        sendNowView?.setTextAppearance(if (isLaterSelected) R.style.LargeBodyCopyDarkText else R.style.BoldDarkGreenText)
        sendLaterView?.background =
            ResourceColors.getDrawable(
                context,
                if (isLaterSelected) R.drawable.circle_number_selected else R.drawable.circle_number_unselected
            )
        sendLaterView?.setTextAppearance(if (isLaterSelected) R.style.BoldDarkGreenText else R.style.LargeBodyCopyDarkText)

        laterDatePicker?.visibility =
            if (isLaterSelected) View.VISIBLE else View.GONE
    }

    /**
     * This must run before the view is interactive. The click listeners capture the non-null
     * viewModel parameter, not the nullable property.
     */
    fun setup(activity: EGiftCardPersonalizeActivity, viewModel: GiftCardViewModel) {
        this.viewModel = viewModel

        sendNowView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                this@EGiftCardSendView.setSendLater(false)
                sendNowView?.requestFocus()
            }
        })

        sendLaterView?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                with(this@EGiftCardSendView) {
                    // Inside with, viewModel resolves to the setup parameter, so no null check is
                    // needed.
                    val selectedDate = viewModel.eGiftCardModel.deliveryDate

                    //if the selected date was empty, set one. Check to have one set by default
                    if (selectedDate == null) {
                        // When no date has been chosen yet, the picker shows the view model's
                        // default schedule date instead of a blank value.
                        val defaultDate = viewModel.getDefaultScheduleDate()
                        laterDatePicker?.showLaterDate(defaultDate)
                    }

                    setSendLater(true)
                    sendLaterView?.requestFocus()
                }
            }
        })

        laterDatePicker?.setup(viewModel)

        // re-show date if sendLater and date was selected previously
        val localDate = viewModel.eGiftCardModel.deliveryDate
        // A stored date means send later was chosen earlier. The toggle and picker are restored,
        // with the date shown using a month-name, day, year pattern.
        if (localDate != null) {
            setSendLater(true)
            laterDatePicker?.showLaterDate(localDate.toString("MMMM dd YYYY"))
        }

        findViewById<TelnetoButton>(R.id.addToCartButton).let {
            val text = context.getString(R.string.add_to_cart_with_amount, viewModel.getTotalPriceText())
            it?.text = text
            it?.contentDescription = text
            it?.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    requestFocus()

                    // When canCheckout is false the form is invalid: a dark snackbar reports it
                    // and no cart request is made.
                    viewModel.canCheckout.run {
                        if (!this) {
                            snackbarHelper.showText(
                                findViewById(R.id.parentLayout),
                                resources,
                                context.getString(R.string.form_invalid_error_message),
                                SnackbarStyle.DARK
                            )
                        } else {
                            viewModel.adding.k(true)
                            // cartRequested records whether a cart already existed when the
                            // request was made.
                            viewModel.cartRequested = viewModel.cartModel.hasCart
                            if (viewModel.cartRequested) {
                                // A non-zero cartItemId means this card is already in the cart, so
                                // it is updated in place rather than added again. A value of 0
                                // means a new item.
                                if (viewModel.eGiftCardModel.cartItemId != 0L) {
                                    viewModel.cartModel.updateItem(
                                        viewModel.eGiftCardModel.toCartItem(),
                                        viewModel.eGiftCardModel.cartItemId,
                                        CartItemSource.NONE
                                    )
                                } else {
                                    viewModel.cartModel.addItem(viewModel.eGiftCardModel.toCartItem(), CartItemSource.NONE)
                                }
                            } else {
                                viewModel.createCartTask.run {
                                    // Returning here ignores taps while a cart-creation request is
                                    // still running, so a second request is not started.
                                    if (isRunning) return
                                    setBackgroundTask(false)
                                    setCallback(LoadFailureCallback(viewModel))
                                    execute()
                                }
                            }
                        }
                    }
                }
            })
            // Each new total rebuilds the button label and its content description, so both follow
            // price changes made after setup.
            viewModel.totalPriceEvent.observe(activity) { total ->
                val updatedText = context.getString(R.string.add_to_cart_with_amount, total)
                it?.text = updatedText
                it?.contentDescription = updatedText
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
