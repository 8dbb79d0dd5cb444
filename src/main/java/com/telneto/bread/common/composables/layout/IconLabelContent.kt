/*
 * Draws an optional icon next to a text label in one row, shaped as a content lambda for an
 * animated content transition. The constructor fixes the icon, modifier, click handler and style.
 * invoke then gets the current string each time it composes.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.views.orderconfirmation.recovery.painterFromResource
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle

class IconLabelContent(
    private val iconRes: Int?,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val textStyle: TextStyle
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, s: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When iconRes is null, neither the 20 dp image nor the 4 dp spacer is emitted, so the
            // text starts at the row's edge.
            iconRes?.let { id ->
                Image(
                    painter = painterFromResource(id),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.width(4.dp))
            }
            // Only the text takes clicks, not the icon, and a change in its size animates over 600
            // ms with FastOutSlowInEasing.
            Text(
                text = s,
                modifier = modifier
                    .animateContentSize(tween(durationMillis = 600, easing = FastOutSlowInEasing))
                    .clickableWithInteraction { onClick() },
                style = textStyle
            )
        }
    }
}
