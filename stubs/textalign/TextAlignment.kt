// Stands in for the shrunk text-alignment value class that compiled Text calls take (textalign.TextAlignment):
// it wraps Compose's TextAlign int (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6) and names the
// alignments the compiled screens read.
package textalign

/** A text alignment, [value] being Compose's TextAlign int. */
class TextAlignment(@JvmField val value: Int) {
    override fun equals(other: Any?): Boolean = other is TextAlignment && other.value == value
    override fun hashCode(): Int = value
    override fun toString(): String = "TextAlignment($value)"

    companion object {
        @JvmField val left: Int = 1
        @JvmField val center: Int = 3
        @JvmField val start: Int = 5
        @JvmField val titleAlignment: Int = start
        @JvmField val titleAlign: Int = start
        @JvmField val nameAlign: Int = start
        @JvmField val badgeAlign: Int = center
        @JvmField val guestButtonAlignment: Int = center
    }
}
