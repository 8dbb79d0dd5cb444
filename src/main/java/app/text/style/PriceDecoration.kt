package app.text.style

import androidx.compose.ui.text.style.TextDecoration

/** How a before-and-after price is decorated: the price after savings plain, the one before struck through. */
object PriceDecoration {
    val afterSavingsStyle: TextDecoration = TextDecoration.None
    val beforeSavingsStyle: TextDecoration = TextDecoration.LineThrough
}
