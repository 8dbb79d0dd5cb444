// Stand-in: the combo conversion call to action's text; none shows an empty, clickable column.
package cta

data class ComboConversionCtaData(val text: androidx.compose.ui.text.AnnotatedString? = null)
