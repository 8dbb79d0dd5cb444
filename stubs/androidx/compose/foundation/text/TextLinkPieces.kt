// Stands in for Compose Foundation's text link and menu state under their shrunk names: h2_2 = the scope a link's
// styles are applied in (a the text, b the styled text that replaces it), a2_2 = a link's interaction state (b its
// flags: 1 focused, 2 hovered, 4 pressed), g2_2 = which text menu items are available now (a its flags: 1 copy,
// 2 paste, 4 cut, 8 select all, 16 autofill).
package androidx.compose.foundation.text

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.text.AnnotatedString

/** The scope a link's styles are applied in: [a] the text, [b] the text with the styles (null until applied). */
class h2_2(@JvmField val a: AnnotatedString) {
    @JvmField var b: AnnotatedString? = null
}

/** A link's interaction state: [b] its flags (1 focused, 2 hovered, 4 pressed). */
class a2_2 {
    @JvmField val b: MutableIntState = mutableIntStateOf(0)
}

/** The text menu items available now ([a] their flags). */
class g2_2(@JvmField val a: Int)
