package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.g_2
import app.orderui.ComposeUtils
import textcomponents.TwoPartText

/**
 * changed is accepted but never read. Every branch passes its own fixed flags instead.
 */
class TextContentLambda(
    val label: String,
    val description: String,
    val modifier: Modifier,
    changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // All three branches take the same arguments in the same order. Only kind 0 passes 385
        // rather than 1 as its flags.
        when (kind) {
            0 -> RewardNameAndDescription(
                ComposeUtils.updateChangedFlags(385),
                p1,
                modifier,
                label,
                description,
            )

            1 -> g_2.E(
                ComposeUtils.updateChangedFlags(1),
                p1,
                modifier,
                label,
                description,
            )

            else -> TwoPartText(
                ComposeUtils.updateChangedFlags(1),
                p1,
                modifier,
                label,
                description,
            )
        }
    }
}
