// Stands in for Compose's graphics layer scope under its shrunk name: s1_2 = the reusable scope a layer block
// runs in (its size r, packed as two floats; D sets translationY). Nothing draws.
package androidx.compose.ui.graphics

/** The scope a graphicsLayer block writes into: the layer's properties and its size [r]. */
open class s1_2(
    override val density: Float = 1f,
    override val fontScale: Float = 1f,
) : GraphicsLayerScope {
    override var alpha: Float = 1f
    override var scaleX: Float = 1f
    override var scaleY: Float = 1f
    override var rotationZ: Float = 0f
    override var translationX: Float = 0f
    override var translationY: Float = 0f
    override var clip: Boolean = false
    override var shape: Shape = RectangleShape
    var rotationX: Float = 0f
    var cameraDistance: Float = 8f

    /** The layer's size: width in the high 32 bits, height in the low, each a float's bits. */
    @JvmField var r: Long = 0L

    /** Sets translationY. */
    fun D(value: Float) {
        translationY = value
    }
}
