/*
 * One class serves both callbacks, keyed by mode. A mode-0 instance shows the upsell drawer and
 * hands it a mode-1 instance as the drawer's result callback.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.features.menu.MenuAction
import com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment

class MixAndMatchResultHandler(
    private val activity: MixAndMatchActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    // Mode 0 opens the upsell drawer; any other mode handles the drawer's result.
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException for a null or non-MenuAction result.
                result as MenuAction
                UpsellDrawerFragment()
                    .showDrawer(activity.supportFragmentManager, MixAndMatchResultHandler(activity, 1))
            }

            else -> {
                // Only an explicit false shows the error snackbar; true or null sends the screen
                // back through the navigator.
                if (result as Boolean? == false) {
                    SnackbarManager.showMessageRes(R.string.oops_error_message)
                } else {
                    activity.viewModel.value
                        .navigator
                        .goBack()
                }
            }
        }
    }
}
