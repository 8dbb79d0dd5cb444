/*
 * Holds one function object whose behavior is picked by caseIndex: most cases set a Compose
 * semantics test tag, content description or error from the captured text, while cases 16 to 18
 * hand the text and argument to Braze calls. The argument p must be the type each case casts to,
 * or a ClassCastException is thrown.
 */
package com.telneto.bread.common.extensions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import com.braze.ui.banners.BannerView
import com.braze.jetpackcompose.banners.b

import java.util.Locale

class SemanticsLambda(private val text: String?, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                // Null text leaves the node untouched; otherwise the tag is set and also exposed
                // as a resource id.
                text?.let {
                    `this$semantics`.testTag = it
                    `this$semantics`.testTagsAsResourceId = true
                }
                return Unit
            }
            1 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                // text!! throws NullPointerException on null text; cases 1 to 10, 12 to 14 and 19
                // all behave this way.
                `this$semantics`.contentDescription = text!!
                return Unit
            }
            2, 4, 8, 10 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                `this$semantics`.contentDescription = text!!
                return Unit
            }
            3 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                `this$semantics`.contentDescription = text!!
                return Unit
            }
            5, 6, 7, 9 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                `this$semantics`.contentDescription = text!!
                return Unit
            }
            11 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                // The root locale keeps lowercasing independent of device language, so "ITEM"
                // becomes "item" even where a Turkish locale would give a dotless i.
                val text = this.text!!.lowercase(Locale.ROOT)
                `this$semantics`.contentDescription = text
                return Unit
            }
            12, 13, 14 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                `this$semantics`.contentDescription = text!!
                return Unit
            }
            15 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                // Unlike the other description cases, null text gives an empty description instead
                // of throwing.
                `this$semantics`.contentDescription = text ?: ""
                return Unit
            }
            // Returns the result of the Braze call rather than Unit.
            16 -> return (p as BannerView).b(text)
            17 -> return AddToSubscriptionGroupStep.a(text, p as BrazeUser)
            18 -> return RemoveFromSubscriptionGroupStep.a(text, p as BrazeUser)
            19 -> {
                val `this$semantics` = p as SemanticsPropertyReceiver
                `this$semantics`.contentDescription = text!!
                return Unit
            }
            else -> {
                // Any other index marks the node as having an error with the text, skipping empty
                // text; null text still throws.
                val `this$semantics` = p as SemanticsPropertyReceiver
                text!!.let { if (it.isNotEmpty()) `this$semantics`.error(it) }
                return Unit
            }
        }
    }
}
