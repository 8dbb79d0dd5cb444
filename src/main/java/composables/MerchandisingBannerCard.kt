package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import com.telneto.bread.views.menu.views.MerchandisingBanner

/**
 * The menu's merchandising banner: its image, described by its accessibility text; a tap hands the
 * banner's deep link to [onClick].
 */
@Composable
fun MerchandisingBannerCard(banner: MerchandisingBanner, onClick: (String) -> Unit) {
    AsyncImage(
        model = banner.imageData.uri,
        contentDescription = banner.adaText,
        modifier = Modifier.fillMaxWidth().clickable { onClick(banner.deeplink) },
    )
}
