package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.R
import theme.Palette

/** The test tags of the annual-plan payment card. */
object PurchasePlanPaymentCardTags {
    const val PaymentDetailTag = "payment_detail_tag"
}

/** The annual-plan card's text styles and colours. */
object AppTheme {
    val typography = Typography()
    val colorScheme = ColorScheme()

    class Typography {
        fun headline5Bold() = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
        val body1Light = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Light)
        fun captionHighEmphasis() = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }

    class ColorScheme {
        val onSurfaceHighEmphasis: Color get() = Palette.ink
    }
}

/** One payment method row: its card label and icon, the amount and last four, and any expiry note. */
@Composable
fun PaymentView(viewModel: PaymentMethodUiData, modifier: Modifier = Modifier) {
    Row(modifier) {
        viewModel.icon?.let { Image(painterResource(it), contentDescription = null) }
        Column {
            viewModel.cardLabel?.let { Text(k_2.R(it, LocalContext.current)) }
            Text(viewModel.amountText)
            viewModel.subText?.let { Text(it) }
            viewModel.paymentMethodExpiringData?.let { Text(it) }
        }
    }
}

/** The promo code action row: its icon and label; a tap runs the action. */
@Composable
fun PromoCode(active: Action) {
    Row(Modifier.testTag(active.id).clickable { active.onClick() }) {
        Image(painterResource(active.icon), contentDescription = null)
        Text(stringResource(active.label))
    }
}

/** A payment detail tag ([data]); a tap shows [modalTitle] and [modalContent] until closed. */
@Composable
fun PaymentDetailTagView(modifier: Modifier = Modifier, data: String, modalTitle: String?, modalContent: String) {
    val showModal = remember { mutableStateOf(false) }
    Text(data, modifier.clickable { showModal.value = true })
    if (showModal.value) {
        Column {
            modalTitle?.let { Text(it) }
            Text(modalContent)
            Text(stringResource(R.string.close), Modifier.clickable { showModal.value = false })
        }
    }
}

/** A coloured alert banner: its icon, [text] and optional action label; a tap runs [onClick]. */
@Composable
fun CardAlertBanner(
    onClick: () -> Unit,
    text: String,
    actionLabel: String?,
    background: Color,
    textColor: Color,
    imageDrawable: Painter?,
    showUnderLine: Boolean
) {
    Row(Modifier.background(background).clickable { onClick() }) {
        imageDrawable?.let { Image(it, contentDescription = null) }
        Text(text, color = textColor)
        actionLabel?.let {
            Text(it, color = textColor, textDecoration = if (showUnderLine) TextDecoration.Underline else null)
        }
    }
}

/** The text under a payment detail tag. */
@Composable
fun PaymentTagDescriptionView(data: String) {
    Text(data, style = AppTheme.typography.body1Light)
}

/** The note that gift cards pay for the plan first. */
@Composable
fun GiftCardModalAlert() {
    Text(stringResource(R.string.subscription_gift_card_alert), style = AppTheme.typography.captionHighEmphasis())
}
