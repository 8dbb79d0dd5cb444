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
        // The last two branches take the same arguments in the same order, with 1 as their
        // flags. Kind 0 passes only label, description and modifier.
        when (kind) {
            0 -> RewardNameAndDescription(
                label = label,
                description = description,
                modifier = modifier,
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
