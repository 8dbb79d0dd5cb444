package app.text.style

import androidx.compose.ui.text.style.TextDecoration
import k2.DecorationSource

/**
 * The decoration the code and tag text styles carry: [defaultLocales] underlines (the code styles),
 * [emptyLocales] draws none (the tag styles built from them).
 */
class LocaleListHolder private constructor(override val textDecoration: TextDecoration) : DecorationSource {
    companion object {
        @JvmField val defaultLocales = LocaleListHolder(TextDecoration.Underline)
        @JvmField val emptyLocales = LocaleListHolder(TextDecoration.None)
        /** A discounted price is drawn plain; the price before the discount is struck through. */
        @JvmField val discountedPriceStyle = TextDecoration.None
        @JvmField val originalPriceStyle = TextDecoration.LineThrough
    }
}
