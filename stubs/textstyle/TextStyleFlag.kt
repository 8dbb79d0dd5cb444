// Stands in for a text style's flag value (shrunk library code): [value] is packed into a style's small values.
package textstyle

/** A style flag and its packed [value]. */
class TextStyleFlag(@JvmField val value: Int) {
    companion object {
        /** The flag of a plain style. */
        @JvmField val standard = TextStyleFlag(0)
    }
}
