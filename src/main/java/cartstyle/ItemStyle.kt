package cartstyle

import androidx.compose.ui.text.AnnotatedString

/** A cart row's styled price (the discounted price with its struck-through original), as compiled price rows hold it. */
typealias ItemStyle = AnnotatedString
