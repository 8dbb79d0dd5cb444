// Stands in for Compose's PlaceholderVerticalAlign values as compiled inline-icon callers read them (k2.InlineIconAlign):
// the ints of PlaceholderVerticalAlign (AboveBaseline 1 … TextCenter 7) the warning icons sit at.
package k2

/** Vertical alignments of an inline icon placeholder, as PlaceholderVerticalAlign ints. */
class InlineIconAlign {
    companion object {
        /** TextCenter: the icon centred on the text line. */
        @JvmField val SODIUM_ICON: Int = 7
        @JvmField val SUGAR_ICON: Int = 7
    }
}
