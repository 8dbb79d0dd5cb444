/*
 * Draws the ico_sip_club drawable with an empty content description under the
 * "subscription_pricing_icon" test tag; HeroCard inlines it into its description through
 * TorsaDexIconKt.
 */
package app.menu.productcard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telneto.bread.R
import com.telneto.bread.common.extensions.withTestTag
import androidx.compose.ui.res.painterResource

@Composable
fun TorsaDexIconContent(it: String) {
    Image(
        painter = painterResource(id = R.drawable.ico_sip_club),
        contentDescription = "",
        modifier = Modifier.withTestTag("subscription_pricing_icon")
    )
}
