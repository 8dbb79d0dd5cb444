// Stands in for the unspecified text foreground as shrunk library code names it (textstyle.UnspecifiedForegroundStyle):
// Compose UI's TextForegroundStyle.Unspecified.
package textstyle

import androidx.compose.ui.text.style.TextForegroundStyle

/** The foreground of a text that gives none. */
val UnspecifiedForegroundStyle: TextForegroundStyle = TextForegroundStyle.Unspecified
