/*
 * Maps an integer index to one of many single-argument callbacks, run when invoke is given the
 * argument. Most cases perform a side effect, such as logging, showing a snackbar message, editing
 * semantics or drawing, and then return Unit. A few return a value derived from the argument, such
 * as a string key or a view. Each case casts the argument itself, so callers must pair an index
 * with the argument type that case expects, or a ClassCastException follows.
 */
package com.telneto.bread.common.composables.layout

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.fragment.app.FragmentContainerView
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Reward
import com.telneto.bread.feature__subscriptions.screens.landing.SubscriptionsLandingActivity
import logging.Logger
import app.ui.typography.ColorParser

// Single-argument callbacks used by the layout composables, chosen by index
class LayoutCallbacks(
    val index: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Indices with no case, for example 29 or -1, fall to the final branch, which reads the
        // argument as a CartItem and returns its name.
        return when (index) {
            // These indices ignore the argument entirely.
            0, 1, 3, 4, 10, 20, 21, 22, 25 -> Unit
            2 -> {
                Logger.instance.error("error! $value")
                Unit
            }
            5 -> (value as Reward).discCode.toString()
            6, 7 -> (value as CartItem).itemId.toString()
            // Spaces out the matched text character by character, so a match of "abc" becomes "a b
            // c".
            8 -> (value as MatchResult).value.toCharArray().joinToString(" ")
            // Returns a container that fills its parent and carries a fixed id so fragments can be
            // placed into it by that id.
            9 -> (value as Context).let {
                FragmentContainerView(it).apply {
                    id = 133701337
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            11 -> {
                e0_2.g(value as SemanticsPropertyReceiver, "go back")
                Unit
            }
            12, 19 -> {
                e0_2.c(value as SemanticsPropertyReceiver)
                Unit
            }
            13 -> {
                SnackbarManager.showMessageRes(R.string.subscriptions_payment_failure_message)
                Unit
            }
            14 -> {
                // Any Exception is accepted, but only a TelnetoException shows the promo error;
                // other exceptions are silently ignored.
                val exception = value as Exception
                if (exception is TelnetoException) {
                    SnackbarManager.showMessageRes(R.string.apply_promo_error)
                }
                Unit
            }
            15 -> {
                SubscriptionsLandingActivity.Companion
                Unit
            }
            16 -> {
                SnackbarManager.showMessageRes(R.string.apply_promo_error)
                Unit
            }
            17, 18 -> {
                SnackbarManager.showMessageRes(R.string.generic_error_with_retry)
                Unit
            }
            23 -> {
                e0_2.g(value as SemanticsPropertyReceiver, "Order now")
                Unit
            }
            24 -> {
                (value as DrawScope).drawCircle(color = ColorParser.circleColor, radius = 36f)
                Unit
            }
            26 -> {
                SnackbarManager.showMessage(StringResource(R.string.e_gift_cards_catalog_error))
                Unit
            }
            27 -> {
                SnackbarManager.showMessage()
                Unit
            }
            28 -> {
                SnackbarManager.showMessage(StringResource(R.string.oops_error_message))
                Unit
            }
            else -> (value as CartItem).name
        }
    }

}
