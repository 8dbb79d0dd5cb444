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
    }
}
