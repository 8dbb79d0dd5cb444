package app.menu.productcard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import androidx.compose.ui.res.painterResource

/**
 * Uses the same drawable and test tag as TorsaDexIconContent, so tests match either one.
 */
@Composable
fun SubscriptionPricingIconContent(it: String) {
    // The size comes from the surrounding Placeholder, not from this Image.
    Image(
        painter = painterResource(id = R.drawable.ico_sip_club),
        contentDescription = "",
        modifier = Modifier.withTestTag("subscription_pricing_icon")
    )
}
