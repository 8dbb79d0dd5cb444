/*
 * Holds the product list's empty-state row content, which draws only a width spacer.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telneto.bread.common.composables.layout.addWidthSpacerL

object ProductGridComposables {
	val emptyStateContent: @Composable LazyItemScope.() -> Unit =
		{ addWidthSpacerL() }
}
