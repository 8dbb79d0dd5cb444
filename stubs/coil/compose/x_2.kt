// Stand-in for Coil compose's SubcomposeAsyncImage in compiled form (coil.compose.x_2): as AsyncImage, it adds
// the image node; nothing remote is loaded, so the success content never runs.
package coil.compose

import androidx.compose.ui.Modifier

object x_2 {
    /** SubcomposeAsyncImage(model, contentDescription, modifier, loading, onState, …, content, composer, changed…) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(model: Any?, contentDescription: String?, modifier: Modifier?, vararg rest: Any?) {
        val onState = rest.getOrNull(1) as? Function1<Any?, Any?>
        AsyncImage(model, contentDescription, modifier ?: Modifier, onState = onState?.let { f -> { state: AsyncImagePainter.State -> f(state); Unit } })
    }
}
