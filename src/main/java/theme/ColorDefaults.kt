package theme

import androidx.compose.ui.graphics.Color

/**
 * A colour from content's hex text (#RRGGBB or #AARRGGBB, or a colour name); null for null or text
 * that is no colour.
 */
fun Color.Companion.fromHex(hex: String?): Color? =
    if (hex.isNullOrBlank()) null
    else try {
        Color(android.graphics.Color.parseColor(hex.trim()))
    } catch (e: IllegalArgumentException) {
        null
    }

/** The same parse under the name other callers use. */
fun Color.Companion.parseColor(hex: String?): Color? = fromHex(hex)

/** Dark overlay over a card's picture when the content gives none. */
val DefaultOverlayColor = Palette.scrim

/** A merchandising card's background, text and button when the content gives none. */
val DefaultCardBackgroundColor = Palette.white
val DefaultCardTextColor = Palette.ink
val DefaultCardButtonColor = Palette.green

/** A merchandising card's headline, body and highlight text when the content gives none. */
val defaultHeadlineColor = Palette.ink
val defaultBodyColor = Palette.body
val defaultHighlightColor = Palette.green
