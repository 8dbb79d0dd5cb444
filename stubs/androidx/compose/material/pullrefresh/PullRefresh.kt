// Stands in for Compose Material's pull-to-refresh state under its shrunk name l_2: the indicator's position e
// (c() reads it, in pixels). Nothing is pulled in the stand-in, so it rests at 0.
package androidx.compose.material.pullrefresh

/** A pull-to-refresh state. */
open class l_2 {
    /** The indicator's position. */
    class Position {
        @JvmField var value: Float = 0f

        fun c(): Float = value
    }

    @JvmField val e: Position = Position()
}
