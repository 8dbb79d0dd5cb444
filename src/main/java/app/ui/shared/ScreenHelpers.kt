package app.ui.shared

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import coil.util.R
import promo2.PromoLink

/** Small shared rows that compiled screens call as `ScreenHelpers.…`. */
object ScreenHelpers {
    /** A row with the promo link: its label, which runs the link's action (compiled form). */
    @JvmStatic
    fun PromoLinkRow(link: PromoLink, composer: Composer?, changed: Int) {
        val label = link.label.R(LocalContext.current)
        TextButton(onClick = link.onClick) { Text(label) }
    }
}
