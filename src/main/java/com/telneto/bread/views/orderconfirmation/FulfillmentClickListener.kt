/*
 * Maps one integer action code to one click behavior on the order confirmation screen, acting only
 * through the shared OrderConfirmationViewModel. Each click either changes the view model's order,
 * rebuilds the what's-next card, or pushes a navigation, dial, maps or snackbar event into the
 * view model's LiveData for the activity to consume. The view model creates instances with fixed
 * codes, for example 4 for calling the cafe and 0 for directions in every pickup header.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.click.SingleClickListener
import app.location.SnackbarStyle
import delivery.DeliveryFetchCallback
import com.telneto.bread.R
import com.telneto.bread.account.views.LiteRegistrationActivity
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.network.fetchtasks.DeliveryDetailsFetchTask
import com.telneto.bread.network.utils.isPointsOptInFlagEnabled

class FulfillmentClickListener(viewModel: OrderConfirmationViewModel, action: Int) : SingleClickListener() {
    val action: Int
    val viewModel: OrderConfirmationViewModel
    override fun onSingleClick(v: View) {
        // Codes 0 to 5 are matched explicitly; any other value, such as the 6 the delivery card
        // uses for tracking, falls to the delivery-details fetch.
        when (action) {
            0 -> {
                viewModel.errorMessage.k(viewModel.getMapsIntent())
            }
            1 -> {
                viewModel.order.allowUserInitiatedNotify = false
                if (viewModel.order.hasParkingSpots) viewModel.whatsNextData.k(viewModel.getWhatsNextCard()) else viewModel.markPickupNotified()
            }
            2 -> {
                // Skipping clears any chosen spot, so the arrival card shows the no-parking-spot
                // text.
                viewModel.order.parkingSpot = null
                viewModel.markPickupNotified()
            }
            3 -> if (viewModel.order.parkingSpot != null) {
                viewModel.markPickupNotified()
            } else {
                viewModel.snackbarMessage.k(Pair(SnackbarStyle.DARK, StringResource(R.string.disabled_submit_parking_spot_button_snackbar)))
            }
            4 -> viewModel.errorMessage.k(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewModel.order.cafePhoneNumber.orEmpty())))
            5 -> {
                val extras = Bundle()

                // Null when the opt-in flag is off, so the points extra is left out entirely.
                val hasPoints = if (viewModel.globalConfigModel.isPointsOptInFlagEnabled()) {
                    viewModel.cartModel.cafeSession.cafe?.hasFeature("cyrerix-points") == true || viewModel.sharedPreferencesUtil.preferences.getBoolean("OPT_INTO_POINTS", false)
                } else null
                if(hasPoints != null)extras.putBoolean("EXTRA_CAFE_HAS_POINTS", hasPoints)
                extras.putString("EXTRA_PHONE_NUMBER", viewModel.order.customerPhone)
                extras.putString("EXTRA_EMAIL", viewModel.order.customerEmail)
                extras.putString("EXTRA_FIRST_NAME", viewModel.order.firstName.orEmpty())
                extras.putString("EXTRA_LAST_NAME", viewModel.order.lastName.orEmpty())
                viewModel.navigationEvents.k(NavigationData(LiteRegistrationActivity::class.java, extras = mutableMapOf("EXTRA_BUNDLE" to extras)))
            }
            else -> {
                // Reading the lateinit repository fails fast when it was never injected
                viewModel.deliveryRepository
                val task = DeliveryDetailsFetchTask(viewModel.order.id, viewModel.order.cafeId)
                task.setBackgroundTask(true)
                task.setCallback(DeliveryFetchCallback(0, ResultFunction(viewModel, 1), ResultFunction(viewModel, 2)))
                if (!task.isRunning) {
                    task.call()
                }
            }
        }
    }

    init {
        this.action = action
        this.viewModel = viewModel
    }
}
