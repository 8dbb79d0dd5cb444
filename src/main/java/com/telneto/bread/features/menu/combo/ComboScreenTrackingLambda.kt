/*
 * Reports a screen view for ComboActivity when run as a coroutine block. The screen name comes
 * from the combo's pick step: Combo_Summary for SUMMARY and Combo_Product_Listing for every other
 * step, both in the Menu section.
 */
package com.telneto.bread.features.menu.combo

import analytics2.ScreenTrackingOverrides
import kotlinx.coroutines.CoroutineScope

class ComboScreenTrackingLambda(
    private val activity: ComboActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (activity.viewModel.comboState.getPickStep()) {
            ComboStep.SUMMARY -> activity.viewModel.analytics.trackScreen(
                "ComboActivity", ScreenTrackingOverrides(screenName = "Combo_Summary", screenSection = "Menu")
            )
            else -> activity.viewModel.analytics.trackScreen(
                "ComboActivity", ScreenTrackingOverrides(screenName = "Combo_Product_Listing", screenSection = "Menu")
            )
        }
    }
}
