package app.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.telneto.bread.common.composables.layout.renderImageOrFallback
import com.telneto.bread.common.models.home.HomeCard

/**
 * A home card's picture, scaled by [scaleType], showing [placeholder] while it loads or when it
 * fails, with [content] laid over it. A card without image data shows only [content].
 */
@Composable
fun AsyncImage(card: HomeCard, scaleType: ContentScale, @DrawableRes placeholder: Int, content: @Composable () -> Unit) {
    Box {
        renderImageOrFallback(card.asyncImageData?.copy(fallbackResId = placeholder), contentScale = scaleType)
        content()
    }
}
