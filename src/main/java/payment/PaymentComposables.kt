/*
 * Holds a reusable composable for the payment card icon, which draws the ic_alert_icon drawable
 * with an empty content description.
 */
package payment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R

object PaymentComposables {
    val iconContent: @Composable (paymentCardImageUrl: String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_alert_icon),
            contentDescription = ""
        )
    }
}
