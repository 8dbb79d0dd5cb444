// Stands in for Compose UI text's locale list (androidx.compose.ui.text.intl.LocaleList).
package androidx.compose.ui.text.intl

import java.util.Locale

/** The locales a text is read in, first preferred. */
data class LocaleList(val localeList: List<Locale>) {
    companion object {
        /** The device's locale, read each time. */
        val current: LocaleList get() = LocaleList(listOf(Locale.getDefault()))
    }
}
