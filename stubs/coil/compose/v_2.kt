// Stand-in for Coil compose's AsyncImage in compiled form (coil.compose.v_2).
package coil.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

object v_2 {
    /** AsyncImage(model, contentDescription, modifier, onState, contentScale, alpha, colorFilter, composer, changed, defaults) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        model: Any?, contentDescription: String?, modifier: Modifier?, onState: Function1<*, *>?, contentScale: ContentScale?,
        alpha: Float, colorFilter: Any?, composer: Any?, changed: Int, defaults: Int
    ) = AsyncImage(
        model, contentDescription, modifier ?: Modifier,
        onState = onState?.let { f -> { state: AsyncImagePainter.State -> (f as Function1<Any?, Any?>).invoke(state); Unit } },
        contentScale = contentScale ?: ContentScale.Fit, alpha = alpha, colorFilter = colorFilter as? ColorFilter
    )
}
