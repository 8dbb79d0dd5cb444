/*
 * Builds the content of a circular 232 by 232 dp dialog as a BoxScope lambda. It wraps
 * ResultHandler in an elevated Surface and passes the caller's title, description, their Long
 * colors and the icon resource through unchanged.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.AppDimens
import theme.ColorProvider

/**
 * Calling this only builds the lambda; nothing is drawn until a Box runs it. The no-op clickable
 * makes the Surface take taps, so they don't reach whatever lies beneath it.
 */
fun dialogContentLambda(
    titleColor: Long,
    titleText: String,
    descriptionText: String,
    descriptionColor: Long,
    iconResId: Int
): @Composable BoxScope.() -> Unit = {
    Surface(
        modifier = Modifier
            .background(ColorProvider.dialogBackground)
            .height(232.dp)
            .width(232.dp)
            .clickable(onClick = {}),
        shape = CircleShape,
        elevation = AppDimens.popupElevation
    ) {
        // iconResId is forwarded under the name iconId.
        ResultHandler(
            titleColor = titleColor,
            titleText = titleText,
            descriptionText = descriptionText,
            descriptionColor = descriptionColor,
            iconId = iconResId
        )
    }
}
