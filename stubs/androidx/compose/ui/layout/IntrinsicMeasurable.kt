// Stands in for Compose UI's IntrinsicMeasurable under the shrunk member names compiled callers use: f = the
// minimum intrinsic width for a height, B = the maximum intrinsic width, q0 = the minimum intrinsic height for a
// width, E = the maximum intrinsic height. A layout with no content measures 0.
package androidx.compose.ui.layout

/** A layout child that can report its intrinsic sizes. */
interface IntrinsicMeasurable {
    fun f(height: Int): Int = 0
    fun B(height: Int): Int = 0
    fun q0(width: Int): Int = 0
    fun E(width: Int): Int = 0
}
