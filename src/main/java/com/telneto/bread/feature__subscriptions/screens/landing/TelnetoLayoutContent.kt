/*
 * Returns a lambda, run later inside a ColumnScope, that lays out an optional back header followed
 * by a white full-width column holding the landing body and the paid CTA block.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.CafeColorStyle
import extensions.PaidCtaBlock

// Content of the landing screen's TelnetoLayout: optional header, then the landing body and the paid CTA block.
fun telnetoLayoutContent(
    showBanner: Boolean,
    layoutData: SubscriptionsLandingLayoutData,
    onBack: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    if (showBanner) {
        // Shown only when showBanner is true, and back presses go to onBack.
        BackHeader(
            navbarText = layoutData.navbarText,
            onBack = onBack,
            colorStyle = CafeColorStyle.Green
        )
    }
    Column(
        modifier = androidx.compose.foundation.layout.q_2.n(Modifier.fillMaxWidth())
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 1f gives the body the height the CTA block leaves over, so the block stays below
        // it at the bottom.
        LandingContent(
            modifier = Modifier
                .weight(1f),
            layoutData = layoutData
        )

        layoutData.paidCtaBlockData?.let {
            // The block renders only when its data is non-null and visible is true.
            if (it.visible) {
                PaidCtaBlock(it)
            }
        }
    }
}
