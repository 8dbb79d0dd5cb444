// Stands in for Compose UI's Alignment as compiled Java reads it under the shrunk package `alignment`
// (`Alignment a = Alignments.defaultAlignment`, a box's default alignment, top start).
package alignment

/** A box alignment; every one is also Compose's [androidx.compose.ui.Alignment]. */
interface Alignment : androidx.compose.ui.Alignment

/** The alignments compiled callers read. */
object Alignments {
    /** A box's default alignment: top start. */
    @JvmField val defaultAlignment: Alignment = TopStart

    private object TopStart : Alignment {
        override fun toString() = "Alignment.TopStart"
    }
}
