package app.orderconfirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import app.ui.typography.AppDimens
import com.telneto.bread.views.orderconfirmation.CallCafeHandler
import com.telneto.bread.views.orderconfirmation.DirectionsHandler
import com.telneto.bread.views.orderconfirmation.OrderConfirmationState
import giftcard.GiftCardOrderData

/** The details page of the order confirmation tabs: the café's name, address and image, with call and directions. */
@Composable
fun DetailsScreen(state: OrderConfirmationState, onCallCafeClick: CallCafeHandler, onDirectionsClick: DirectionsHandler) =
    ArriveAtCafe(state.name, state.address, state.frontageImage, onCallCafeClick, onDirectionsClick)

/** The eGift texts of a gift-card-only order: title, subtitle, body, and the bonus message when a bonus card comes with it. */
@Composable
fun GiftCardOrderHeader(data: GiftCardOrderData, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding)) {
        Text(text = data.title, style = TextStyles.headingLarge, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        Text(text = data.subtitle, style = TextStyles.bodyMedium, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        Text(text = data.body, style = TextStyles.bodySmall, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        if (data.hasBonusCard) {
            Text(text = data.bonusMessage, style = TextStyles.bodySmall, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** Closes the gift-card-only rating page with a divider. */
@Composable
fun RatingFooter() = RatingDivider()
