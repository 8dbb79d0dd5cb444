/*
 * Holds the composable that draws a ConfirmationCardData, and a private sample instance built with
 * a title, greeting, description and an Action.
 */
package confirmation

import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.shape.f_2
import androidx.compose.foundation.text.contextmenu.provider.i_2
import androidx.compose.foundation.text.d0_2
import androidx.compose.material.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppDimens

@Composable
fun ConfirmationCard(data: ConfirmationCardData) {
    // The card data reaches the layout only through the d0_2 value passed last, alongside a
    // modifier and a shape sized from AppDimens.L.
    l_2.b(
        m2_2.d(Modifier, 1f),
        f_2.b(AppDimens.L),
        0L,
        null,
        10,
        d0_2(data, 2)
    )
}

private val sampleConfirmationCardData = ConfirmationCardData(
    "Paid today (Prorated)): \$8.99",
    "THANKS, ROBIN!",
    "Welcome to Unlimited Sip Club. Order now and enjoy your benefits today. ",
    Action ("Order Now", i_2(29))
)
