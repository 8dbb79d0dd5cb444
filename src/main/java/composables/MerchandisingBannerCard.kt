package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.views.menu.views.MerchandisingBanner

/** The menu's merchandising banner: its image, read out by its ADA text; a tap hands its deeplink to [onClick]. */
@Composable
fun MerchandisingBannerCard(banner: MerchandisingBanner, onClick: (String) -> Unit) {
    RemoteImage(
        banner.imageData.copy(contentDescription = banner.adaText),
        Modifier.fillMaxWidth().clickable { onClick(banner.deeplink) },
    )
}
