package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.s1_2

/**
 * Graphics layer block driven by four states.
 *
 * @property alpha The state holding the alpha value
 * @property scale The state holding the scale value
 * @property translationY The state holding the vertical translation value
 * @property rotationX The state holding the rotation value, limited to -50..50
 */
class GraphicsLayerBlock(
    val alpha: State<Float>,
    val scale: State<Float>,
    val translationY: State<Float>,
    val rotationX: State<Float>
) : (GraphicsLayerScope) -> Unit {

    /**
     * Applies the state values to the graphics layer.
     *
     * @param graphicsLayer The graphics layer to apply transformations to
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // This throws ClassCastException if the layer passed in is not an s1_2.
        val layer = graphicsLayer as s1_2
        layer.alpha = alpha.value
        // Both calls take the same scale value, so the two stay equal.
        layer.scaleX = scale.value
        layer.scaleY = scale.value
        layer.translationY = translationY.value
        // Out-of-range values are clamped, not rejected: 72 becomes 50 and -80 becomes -50.
        layer.rotationX = rotationX.value.coerceIn(-50f, 50f)
        // The value scales with screen density. For example, a density of 2.75 gives 5 × 2.75 =
        // 13.75.
        layer.cameraDistance = 5f * layer.density
    }
}
