// Stand-in for androidx.core.graphics.Insets: four edges.
package androidx.core.graphics

/** Four edges in pixels. */
class Insets private constructor(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {

    companion object {
        @JvmField val NONE = Insets(0, 0, 0, 0)
        @JvmStatic fun of(left: Int, top: Int, right: Int, bottom: Int) = Insets(left, top, right, bottom)
        @JvmStatic fun of(insets: android.graphics.Insets) = Insets(insets.left, insets.top, insets.right, insets.bottom)
    }
}
