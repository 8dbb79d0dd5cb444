/*
 * Builds two content lambdas. One is a rounded, elevated dialog Surface that hosts
 * BannerNotification. The other fills a navigation row with an icon button, a title block and a
 * trailing slot. Each captures its parameters and hands them to the inner composables only when it
 * runs in its Box or Row scope.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.AppDimens
import theme.ColorProvider

/**
 * The empty clickable again lets the Surface absorb taps. The six parameters reach
 * BannerNotification by position, so their order must match its parameter list.
 */
fun actionDialogLambda(
    title: String,
    leadingContent: (@Composable () -> Unit)?,
    subtitle: String,
    onClick: () -> Unit,
    item: String,
    optionalContent: () -> Unit
): @Composable BoxScope.() -> Unit = {
    Surface(
        modifier = Modifier
            .background(ColorProvider.dialogBackground)
            .clickable(onClick = {}),
        shape = RoundedCornerShape(AppDimens.dialogCornerRadius),
        elevation = AppDimens.dialogElevation
    ) {
        BannerNotification(title, leadingContent, subtitle, onClick, item, optionalContent)
    }
}

/**
 * The Row shows children in call order: icon button, title, then trailing slot. The icon gives the
 * button its iconId and is also passed whole to NavRowTitle.
 */
fun navRowLambda(
    onIconClick: () -> Unit,
    icon: NavRowIcon,
    titleContent: (@Composable () -> Unit)?,
    title: String,
    subtitle: String,
    trailingContent: (@Composable () -> Unit)?
): @Composable RowScope.() -> Unit = {
    NavRowIconButton(onClick = onIconClick, iconId = icon.iconId)
    NavRowTitle(titleContent, title, subtitle, icon)
    // Without trailing content, a fixed-width spacer takes its place.
    trailingContent?.invoke() ?: Spacer(Modifier.width(40.dp))
}
