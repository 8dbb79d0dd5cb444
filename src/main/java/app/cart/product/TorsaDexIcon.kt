/*
 * A composable lambda that ignores its String argument and draws ico_sip_club with an empty
 * content description.
 */
package app.cart.product

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource

internal val TorsaDexIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ico_sip_club),
        contentDescription = "",
    )
}
