package banner

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import promo2.PromoButton

/** The banners in compiled form. */
object Banners {
    /** The payment list's banner: [banner]'s text; a tap runs its click. [height] 0 leaves it its own height. */
    @JvmStatic
    fun PaymentBannerView(banner: PromoButton, height: Float, composer: Composer?, changed: Int, defaults: Int) {
        val context = LocalContext.current
        Text(coil.util.k_2.R(banner.label, context), Modifier.clickable { banner.onClick() })
    }
}
