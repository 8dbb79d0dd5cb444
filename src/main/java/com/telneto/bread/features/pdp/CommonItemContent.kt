package com.telneto.bread.features.pdp

import androidx.compose.runtime.Composable
import com.telneto.bread.common.composables.layout.CommonItem

/**
 * Content of a [CommonItem]; the item carries nothing to draw, so nothing is drawn.
 */
@Composable
fun CommonItemContent(item: CommonItem) {
}
