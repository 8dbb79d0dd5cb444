package app.pricing

import androidx.compose.ui.text.AnnotatedString

/**
 * A product's "make it a combo" call to action: the text shown and the combo option set that the
 * product converts to.
 */
data class ComboConversionCta(
    val text: AnnotatedString?,
    val comboOptSetId: Long?,
)
