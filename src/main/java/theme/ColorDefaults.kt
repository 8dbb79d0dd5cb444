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
val DefaultOverlayColor = Color(0x66000000)

/** A merchandising card's background, text and button when the content gives none. */
val DefaultCardBackgroundColor = Color(0xFFFFFFFF)
val DefaultCardTextColor = Color(0xFF151515)
val DefaultCardButtonColor = Color(0xFF4B6B2F)

/** A merchandising card's headline, body and highlight text when the content gives none. */
val defaultHeadlineColor = Color(0xFF151515)
val defaultBodyColor = Color(0xFF393B40)
val defaultHighlightColor = Color(0xFF4B6B2F)
