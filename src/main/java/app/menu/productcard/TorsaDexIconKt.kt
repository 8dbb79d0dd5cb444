/*
 * Keeps the composable lambda that HeroCard uses as inline icon content, passing its string to
 * TorsaDexIconContent.
 */
package app.menu.productcard

import androidx.compose.runtime.Composable

object TorsaDexIconKt {
    val iconLambda: @Composable (String) -> Unit = { icon ->
        TorsaDexIconContent(icon)
    }
}
