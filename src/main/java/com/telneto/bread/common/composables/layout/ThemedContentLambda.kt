/*
 * Holds the arguments for one CloseNavBar call and composes it on invoke. Every field is passed by
 * position in declaration order, so that order must match CloseNavBar's parameters.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composable

class ThemedContentLambda(
    private val title: String,
    private val onClick: () -> Unit,
    private val iconRes: Int?,
    private val subtitle: String,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val expanded: Boolean,
    private val theme: CafeColorStyle
) {
    @Composable
    operator fun invoke() {
        CloseNavBar(
            title,
            onClick,
            iconRes,
            subtitle,
            enabled,
            checked,
            expanded,
            theme
        )
    }
}
