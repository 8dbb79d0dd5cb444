/*
 * Draws a reward's points card: a fixed-size elevated surface whose claim content looks enabled or
 * locked according to PointsCardState.isEnabled. PointsButton picks alpha, colours and an optional
 * lock icon from the state, then places ClaimCardContent in a Column inside PointsContainer.
 * PointsCard forwards just the state to PointsButton, and RewardImage draws the reward picture
 * cropped and rounded.
 */
@file:JvmName("CyreRixPointsComposables")

package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.extensions.StringResource

/**
 * Enabled sample whose image falls back to burst_bg and whose click does nothing.
 */
private val enabledPreviewState = PointsCardState(
    true,
    AsyncImageData(Uri.EMPTY, "", R.drawable.burst_bg),
    "Breakfast Sandwich or Souffle",
    StringResource("Claim"),
    {}
)

/**
 * Disabled twin of the sample above, which takes PointsButton's locked branch.
 */
private val disabledPreviewState = PointsCardState(
    false,
    AsyncImageData(Uri.EMPTY, "", R.drawable.burst_bg),
    "Bagel",
    StringResource("Claim"),
    {}
)

@Composable
fun PointsContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The fixed 136 by 171 dp size follows the caller's modifier, and mergeDescendants makes
    // accessibility read the card's children as one node.
    Surface(
        modifier = modifier
            .width(136.dp)
            .height(171.dp)
            .semantics(mergeDescendants = true) { },
        shape = RoundedCornerShape(8.dp),
        color = ColorParser.cardBackground,
        elevation = 8.dp
    ) {
        content()
    }
}

@Composable
fun RewardImage(modifier: Modifier, data: AsyncImageData) {
    // Padding is applied before the 120 by 80 dp size, so it adds space around the image rather
    // than shrinking it, and clipping after sizing rounds the cropped corners.
    val padding = modifier.padding(AppDimens.imagePadding)

    data.renderImageOrFallback(
        modifier = padding
            .width(120.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun PointsButton(state: PointsCardState) {
    // Disabled gives ContentAlpha.disabled, SmallDisabled and the lock icon, while enabled gives
    // alpha 1, the CTA colour and no icon.
    val alpha = if (state.isEnabled) 1f else ContentAlpha.disabled
    val foregroundColor = if (state.isEnabled) ButtonColors.DeprecatedSmallButtonCta else ButtonColors.SmallDisabled
    val backgroundResId = if (state.isEnabled) null else R.drawable.ico_lock_disabled
    PointsContainer {
        Column {
            ClaimCardContent(
                cornerRadius = alpha,
                item = state,
                onClick = foregroundColor,
                iconResId = backgroundResId
            ).invoke(this, currentComposer, 0)
        }
    }
}

/** A reward's points card (its claim button) in the compiled form Java list renderers call. */
@Composable
fun PointsCard(state: PointsCardState, composer: androidx.compose.runtime.Composer?, changed: Int) = PointsButton(state)
