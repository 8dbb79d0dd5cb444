package app.ui.layout2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.util.R
import promo2.PromoButton

/** The promo composables that compiled payment cards call as `PromoUiKt.…`. */
object PromoUiKt {
    /**
     * The promo under a payment section's title: a button reading the promo's label, [topPadding] dp
     * below what precedes it, which runs the promo's action (compiled form: the composer, flags and
     * defaults mask are not needed).
     */
    @JvmStatic
    fun PromoBanner(promo: PromoButton, topPadding: Float, composer: Composer?, changed: Int, mask: Int) {
        val label = promo.label.R(LocalContext.current)
        TextButton(onClick = promo.onClick, modifier = Modifier.padding(top = topPadding.dp)) { Text(label) }
    }
}
