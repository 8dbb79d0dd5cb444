// Stands in for Compose's TextAlign boxed under the shrunk name app.text.style.TextStyleDefaults, as compiled
// callers pass it to a Text (`new TextStyleDefaults(TextStyleDefaults.Headline)`); the same value as y_2.
package app.text.style

import androidx.compose.ui.text.style.TextAlign

/** A text alignment by Compose's value (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end). */
class TextStyleDefaults(val value: Int) {
    /** The alignment as Compose's [TextAlign]. */
    val textAlign: TextAlign get() = TextAlign(value)

    override fun equals(other: Any?) = other is TextStyleDefaults && other.value == value
    override fun hashCode() = value

    companion object {
        /** The companion as compiled callers read it (`TextStyleDefaults.companion`). */
        @JvmField val companion: Companion = this

        /** Start: a text's default alignment. */
        const val defaultValue: Int = 5

        /** End: the guest profile's headline and sign-in link, set at the end of their column. */
        const val Headline: Int = 6

        /** The default alignment (start), as the upsell drawer's texts read it. */
        val textAlign: TextAlign get() = TextAlign(defaultValue)

        /** Center (3): a card title under its image, as the points claim card reads it. */
        val titleTextAlign: TextAlign get() = TextAlign(3)
    }
}
