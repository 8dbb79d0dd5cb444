/*
 * Draws the order confirmation banner as one centred, full-width column: status steps for
 * state.orderProgress, the headline, a description row and a help link. The alert icon is the only
 * part that depends on the progress value, and the help link passes taps straight to
 * needHelpClick. The column only reads HeaderState and keeps no state of its own, so any change to
 * the banner comes from the caller passing a new state.
 */
package app.orderconfirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.order.status.OrderProgress
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables.OrderStatusSteps
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivityAction
import androidx.compose.ui.res.painterResource
import com.stripe.android.camera.framework.util.g_2
import textlink.TextLink
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import app.theme.TextStyles

/**
 * Sample header in the Placed stage, so a banner built from it shows the description without the
 * alert icon.
 */
private val previewHeaderState = HeaderState(
    orderProgress = OrderProgress.Placed,
    headline = "Thanks for your order!",
    description = "Alex, we\u2019ve sent a confirmation email to alex@mail.example."
)

// handles the banner section dynamically updating based on order status
@Composable
fun Content(
    state: HeaderState,
    needHelpClick: OrderConfirmationActivityAction
)
{
    // Children stack top to bottom in the order written: steps, headline, description row, help
    // link. The AppDimens top and bottom padding frame the whole banner rather than each child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorParser.headerBackground)
            .padding(top = AppDimens.sectionTopPadding, bottom = AppDimens.sectionBottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Order status tracking checkmarks
        OrderStatusSteps(state.orderProgress)

        // Headline text
        Text(
            text = state.headline,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.headlineTopPadding),
            color = ColorParser.headlineText,
            textAlign = TextAlign.Center,
            style = TextStyles.bodyMedium
        )

        // optional alert info icon + alert message
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon appears only for OrderProgress.Alert; with Placed or any other stage the
            // row holds just the description text.
            if (state.orderProgress == OrderProgress.Alert) {
                // With a null contentDescription, accessibility services skip the icon, so the
                // description text alone has to carry the alert meaning.
                Image(
                    painter = painterResource(id = R.drawable.ic_black_alert_icon),
                    contentDescription = null, // decorative element
                    modifier =
                    Modifier
                        .padding(end = AppDimens.iconPadding),
                )
            }

            // Arrangement.Center centres icon and text as one group, so when the icon shows, the
            // text moves right by the icon width plus iconPadding instead of staying centred on
            // its own.
            Text(
                text = state.description,
                modifier =
                Modifier
                    .padding(vertical = AppDimens.contentPadding),
                textAlign = TextAlign.Center,
                style = TextStyles.description
            )
        }

        // Need help textlink section
        TextLink(
            modifier =
                Modifier
                    .padding(horizontal = AppDimens.contentPadding)
                    .semantics(mergeDescendants = true) {},
            text = g_2.R(R.string.order_confirmation_help_textlink),
            onClick = needHelpClick,
            textStyle = TextStyles.textLink
        )
    }
}
