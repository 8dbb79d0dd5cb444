/*
 * Handles two clicks on the order status screen, and both act on one Compose boolean flag shared
 * with the screen. The icon click toggles the flag. The settings click sets settingsOpened on the
 * activity, opens this app's system details settings page, and then clears the flag.
 */
package com.telneto.bread.views.orderconfirmation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState

class OrderStatusClickHandler(
    private val activity: OrderStatusActivity,
    private val flagState: MutableState<Boolean>,
) {

    fun onIconClicked() {
        flagState.value = !flagState.value
        if(flagState.value) {
            // Tracking fires only when the toggle turns the flag on, so turning it off logs
            // nothing.
            activity.viewModel.pickupOrderUseCase.trackMyPointsDropdown("Order Confirmation")
        }
    }

    fun onSettingsClicked() {
        with(activity){
            settingsOpened = true
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts(
                        "package", packageName, null
                    )
                }
            )
            flagState.value = false
        }
    }

}
