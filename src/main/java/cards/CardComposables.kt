package cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The card container in compiled form. */
object CardComposables {
    /** A card of [shape], [colors], [elevation] and [border] whose [content] (compiled, given the column scope) fills it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Card(
        modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation, border: BorderStroke?,
        content: Function3<*, *, *, *>, composer: Composer?, changed: Int, defaults: Int,
    ) = Card(modifier, shape, colors, elevation, border) {
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(this, composer, 0)
    }
}
