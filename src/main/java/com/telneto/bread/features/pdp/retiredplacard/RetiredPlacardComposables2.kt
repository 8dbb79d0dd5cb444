/*
 * Holds a lazy-list item lambda whose only content is a vertical spacer, kept as one reusable
 * value.
 */
package com.telneto.bread.features.pdp.retiredplacard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telneto.bread.common.composables.layout.VerticalSpacer as ListItemSpacer

object RetiredPlacardComposables2 {
    val placardItemContent: @Composable LazyItemScope.() -> Unit = {
        ListItemSpacer()
    }
}
