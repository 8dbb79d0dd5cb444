package payment

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2
import promo2.PromoButton

/** The payment warning above the subscriber's cards: its label as a button that runs the warning's action. */
@Composable
fun PaymentWarningBanner(data: PromoButton) {
    TextButton(onClick = data.onClick) {
        Text(k_2.R(data.label, LocalContext.current))
    }
}
