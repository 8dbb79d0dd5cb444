/*
 * Runs one of three activity actions, picked by the action code given at construction: starting
 * the screen a snackbar event points to, opening a web page, or showing a confirmation dialog. The
 * expected type of the argument depends on the code, so each code must be paired with its matching
 * payload.
 */
package com.telneto.bread.features.startorder

import android.content.Intent
import android.net.Uri
import com.telneto.bread.common.composables.managers.ActivityIntentState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.DialogContent
import com.telneto.bread.common.utils.DispatchingClickListener
import kotlin.jvm.functions.Function1

class StartOrderActionHandler(private val activity: StartOrderActivity, private val action: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            // Opens the destination carried by the event
            0 -> {
                // Any other payload type throws ClassCastException here. A SnackbarResult that is
                // neither subtype below does nothing.
                val event = p1 as SnackbarResult
                when (event) {
                    is NavigateToState -> {
                        val intent = event.data.getIntent(activity)
                        // The view model's combo bundle is attached under COMBO_BUNDLE to every
                        // navigation intent built from event data.
                        intent.putExtra(
                            "COMBO_BUNDLE",
                            activity.viewModel.comboBundle
                        )
                        activity.startActivity(intent)
                    }
                    is ActivityIntentState -> activity.startActivity(event.intent)
                }
            }
            // Opens the catering site in the browser
            1 -> {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://catering.bakery.example/?utm_source=AndroidAppOutclicksToWeb")
                    )
                )
                // Passing zero for both the enter and exit animations turns off the transition
                // when the activity hands off to the browser.
                activity.overridePendingTransition(0, 0)
            }
            // Shows the dialog, with its links handled by the activity
            else -> {
                // Every action code other than 0 and 1 ends up here, so p1 must then be
                // DialogContent.
                val dialog = ConfirmationDialog(activity)
                dialog.setLinkListener(DispatchingClickListener(activity, 6))
                dialog.bindModel(p1 as DialogContent)
            }
        }
    }
}
