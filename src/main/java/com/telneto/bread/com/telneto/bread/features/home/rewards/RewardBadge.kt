package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.TextStyles

@Composable
fun RewardAmountBadge(
    label: String,
    modifier: Modifier = Modifier,
    textColor: Color,
    backgroundColor: Color,
    contentDescription: String? = null,
) {
    // The caller's modifier is applied first, so its size and placement sit outside the
    // background. Padding added after the background stays inside the rounded shape, 5dp
    // horizontally and 2dp vertically.
    Box(
        modifier
            .background(
                backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 5.dp)
            .padding(vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            modifier =
                Modifier.semantics {
                    // Falls back to the label, so screen readers always announce something.
                    this.contentDescription = contentDescription ?: label
                },
            color = textColor,
            style = TextStyles.overlineLarge
        )
    }
}

/**
 * [RewardAmountBadge] in the compiled form Java callers make: the colours packed, a null modifier
 * for the plain one, then the composer and flags, which the Compose stand-in does not need.
 */
@Composable
fun rewardBadge(
    label: String,
    modifier: Modifier?,
    textColor: Long,
    backgroundColor: Long,
    contentDescription: String?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) = RewardAmountBadge(
    label, modifier ?: Modifier, Color(textColor.toULong()), Color(backgroundColor.toULong()), contentDescription
)

/** [RewardAmountBadge] in the cart rows' argument order: the background colour before the text colour. */
@Composable
fun RewardBadge(
    label: String,
    modifier: Modifier,
    backgroundColor: Color,
    contentColor: Color,
    contentDescription: String,
) = RewardAmountBadge(label, modifier, contentColor, backgroundColor, contentDescription)
