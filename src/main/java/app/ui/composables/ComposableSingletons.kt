/*
 * Stores one composable lambda that ignores its String and calls ProductBadge.
 */
package app.ui.composables

import androidx.compose.runtime.Composable

object ComposableSingletons {
  val lambda_containingBadge: @Composable (String) -> Unit =
      { ProductBadge() }
}
