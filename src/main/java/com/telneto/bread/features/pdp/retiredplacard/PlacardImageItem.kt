/*
 * Builds a lazy-list item that draws the placard's image full width, 235 dp tall and at 40%
 * opacity. It draws nothing when the state or its image data is null.
 */
package com.telneto.bread.features.pdp.retiredplacard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.renderImageOrFallback

/**
 * Returns a lambda instead of drawing, so the caller can use it as a lazy item body. The state is
 * captured when the lambda is built.
 */
internal fun PlacardImageItem(placardState: RetiredPlacardViewState?): @Composable LazyItemScope.() -> Unit = {
  placardState?.imageData?.let { imageData ->
    imageData.renderImageOrFallback(
      modifier = Modifier
        .fillMaxWidth()
        .height(235.dp),
      contentScale = ContentScale.b(),
      alpha = 0.4f
    )
  }
}
