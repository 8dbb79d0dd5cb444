// Stands in for a Compose layout default that compiled composables read (and hold unused) before a layout call,
// under the shrunk names layoutvalues.LayoutValue / LayoutValues.
package layoutvalues

/** A layout default's value. */
interface LayoutValue

/** The layout defaults compiled callers read. */
object LayoutValues {
    /** The default (nothing set). */
    @JvmField val DEFAULT: LayoutValue = object : LayoutValue {
        override fun toString() = "LayoutValue.DEFAULT"
    }
}
