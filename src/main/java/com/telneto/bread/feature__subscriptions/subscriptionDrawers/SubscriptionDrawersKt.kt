/*
 * Builds a subscription sign-up drawer in Compose: a rounded, full-height Box holds a scrolling
 * column with the description, a learn-more link, plan options, payment methods and disclaimers,
 * and a fixed header and button bar are drawn over it. learnMoreDialogContent reads everything
 * from one SubscribeDrawerState and passes its baseData pieces to paymentMethodList, closeHeader
 * and dialogButtons. The header and buttons are BoxScope extensions, so they only work inside a
 * Box and pin themselves to its top and bottom edges. The private top-level values assemble sample
 * data of the same shapes.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.utils.LinkOptions
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PaymentMethodUiData
import app.ui.layout2.InfoPopup as LearnMoreDialog
import app.ui.typography.AppTypography
import app.learnmore.LearnMoreDialogData
import links.TextLinkButton
import promo.ProgramOption
import payment.AddPaymentMethodRow
import app.extensions.PickYourPlanData
import richtext.LinkText as LinkedText
import richtext.TextKind as TextType
import theme.AppColors
import app.ui.typography.AppDimens
import app.orderui.ComposeUtils

/**
 * Sample header image: an empty Uri paired with a bundled drawable resource, which closeHeader
 * receives through baseData.asyncImageData.
 */
private val asyncImageData = AsyncImageData(Uri.EMPTY, "", R.drawable.cyrerix_signup_logo)

private val priceText = AnnotatedString("\$11.99 1111")

/**
 * A one-element sample list; because it is non-empty, paymentMethodList draws a card row for it
 * instead of the add-payment row.
 */
private val annualPaymentMethods = listOf(
    PaymentMethodUiData(
        null,
        R.drawable.ico_visa,
        priceText,
        true,
        null,
        null
    )
)

private val joinText = StringResource("Join 3-months free")

private val joinCallback: () -> Unit = {}

/**
 * Both sample buttons pass true as their last argument, which dialogButtons reads as isEnabled for
 * the primary button.
 */
private val primaryButton = DrawerButton(
    joinText,
    joinCallback,
    "",
    true
)

private val noThanksText = StringResource("No Thanks")

private val noThanksCallback: () -> Unit = {}

private val dismissButton = DrawerButton(
    noThanksText,
    noThanksCallback,
    "",
    true
)

private val termsCallback: () -> Unit = {}

private val creditCardCallback: () -> Unit = {}

private val trackTermsCallback: () -> Unit = {}

/**
 * Sample base data built from positional arguments: image, description, the one-card list, both
 * buttons, no-op callbacks and a long disclaimer string that learnMoreDialogContent shows through
 * LinkedText when termsAndConditions is non-null.
 */
private val baseData = SubscriptionDrawerBase(
    asyncImageData,
    "Enjoy endless access to 20+ drinks at one low monthly price, plus other exclusive perks! Cancel anytime.",
    annualPaymentMethods,
    primaryButton,
    dismissButton,
    creditCardCallback,
    null,
    termsCallback,
    "*Receive a free MyCafe+ coffee subscription. Must be a MyCafe member to subscribe. Sign up valid from 6/8–7/4/2020. New and current subscribers eligible. Free coffee through 9/7/2020. Participating U.S. bakery-cafes only. Visit here for full details and for complete Terms and Conditions. ",
    trackTermsCallback
)

private val onLearnMoreTap: () -> Unit = {}

/**
 * Of the two sample options (ids 1 and 2), only the monthly one fills every text slot and sets the
 * flag to true; the annual one passes null for two text slots and false.
 */
private val premiumMonthlyOption = ProgramOption(
    1L,
    "\$3/month for 3 Months",
    "Premium Monthly Plan",
    "\$14.99 / month + tax",
    "\$3.00 / month + tax",
    true,
    {}
)

private val premiumAnnualOption = ProgramOption(
    2L,
    null,
    "Premium Annual Plan",
    null,
    "\$119.99 / year + tax",
    false,
    {}
)

/**
 * Title, subtitle and options; learnMoreDialogContent renders programOptions in this list order.
 */
private val pickYourPlanData = PickYourPlanData(
    "Pick Your Perfect Plan",
    "Cancel anytime.",
    listOf(premiumMonthlyOption, premiumAnnualOption)
)

/**
 * Starts at null, so learnMoreDialogContent shows no learn-more dialog until the held value
 * becomes a LearnMoreDialogData.
 */
private val learnMoreDialogData = ComposeUtils.stateOf<LearnMoreDialogData?>(null)

// Sample drawer content built from the values above.
private val previewState = SubscribeDrawerState(
    baseData = baseData,
    termBillingDisclaimer = null,
    onLearnMoreTap = onLearnMoreTap,
    pickYourPlanData = pickYourPlanData,
    learnMoreDialogData = learnMoreDialogData
)

/**
 * Renders one row per payment method in list order, each given its amountText and the same
 * onCreditCardTap, so every row fires one shared callback. For an empty list it draws a single
 * add-payment row wired to that same callback.
 */
@Composable
fun paymentMethodList(
    paymentMethods: List<PaymentMethodUiData>,
    onCreditCardTap: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppDimens.paddingDefault,
                vertical = AppDimens.paddingSmall
            )
    ) {
        if (paymentMethods.isNotEmpty()) {
            paymentMethods.forEach { paymentMethod ->
                com.adobe.marketing.mobile.internal.util.PaymentMethodRow(
                    paymentMethod.amountText,
                    paymentMethod,
                    onCreditCardTap
                )
            }
        } else {
            AddPaymentMethodRow(onCreditCardTap)
        }
    }
}

/**
 * Lays out the whole drawer from state: scrolling content first, then the header and the button
 * bar as overlays. onCloseClick goes to the header's close icon and onSecondaryCTAClick goes to
 * the dismiss link, while the primary button uses its own action from baseData.
 */
@Composable
fun learnMoreDialogContent(
    state: SubscribeDrawerState,
    onCloseClick: () -> Unit,
    onSecondaryCTAClick: () -> Unit
) {
    // Clip comes before background, so the drawer color follows the rounded 16 dp top corners;
    // with the order reversed, the color would fill square corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppColors.drawerBackground)
            .fillMaxHeight()
    ) {
        val base = state.baseData
        // The fixed 70 dp top and 140 dp bottom padding leave room for the header and button
        // overlays, so the first and last items can scroll clear of them; if either overlay grew
        // taller, content would stay hidden under it.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(
                    top = 70.dp,
                    bottom = 140.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppDimens.paddingDefault,
                        vertical = AppDimens.paddingDefault
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The description is optional; when it is null, no Text and no bottom gap are
                // emitted.
                base.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = AppDimens.paddingText),
                        textAlign = TextAlign.Center,
                        style = AppTypography.drawerDescription
                    )
                }
                // The link does not open the dialog itself; it calls state.onLearnMoreTap, and the
                // dialog appears only once learnMoreDialogData holds a value.
                TextLinkButton(
                    modifier = Modifier
                        .withTestTag("learn_more")
                        .padding(bottom = AppDimens.paddingSmall),
                    text = stringResource(R.string.learn_more_subs_pricing),
                    onClick = state.onLearnMoreTap,
                    style = AppTypography.learnMoreLink
                )
                (state.learnMoreDialogData.value as? LearnMoreDialogData)?.let { LearnMoreDialog(it) }
                // Plan options are emitted in list order inside the padded inner column.
                state.pickYourPlanData.programOptions.forEach {
                    com.stripe.android.camera.framework.util.g_2.k(it as ProgramOption)
                }
            }
            com.adobe.marketing.mobile.internal.util.g_2.l()
            // Takes both the payment list and the tap callback from baseData.
            paymentMethodList(base.paymentMethods, base.onCreditCardTap)
            com.adobe.marketing.mobile.internal.util.g_2.l()
            // Both disclaimers share styling, the "disclaimer" test tag and
            // trackTermsAndConditionsTap as their link callback. When both are non-null they stack
            // with the billing disclaimer first, and two nodes carry the same tag.
            state.termBillingDisclaimer?.let {
                LinkedText(
                    modifier = Modifier.padding(
                        horizontal = AppDimens.paddingDefault,
                        vertical = AppDimens.paddingDisclaimer
                    ),
                    testTag = "disclaimer",
                    text = it,
                    fontSize = 11.sp,
                    color = AppColors.disclaimerText,
                    textType = TextType.BODY,
                    linkOptions = LinkOptions(false, base.trackTermsAndConditionsTap, null)
                )
            }
            base.termsAndConditions?.let {
                LinkedText(
                    modifier = Modifier.padding(
                        horizontal = AppDimens.paddingDefault,
                        vertical = AppDimens.paddingDisclaimer
                    ),
                    testTag = "disclaimer",
                    text = it,
                    fontSize = 11.sp,
                    color = AppColors.disclaimerText,
                    textType = TextType.BODY,
                    linkOptions = LinkOptions(false, base.trackTermsAndConditionsTap, null)
                )
            }
        }
        // The header and buttons are declared after the scrolling Column in the same Box, so they
        // are drawn on top of it.
        closeHeader(
            asyncImageData = base.asyncImageData,
            onCloseClick = onCloseClick
        )
        dialogButtons(
            primaryButton = base.primaryButton,
            dismissButton = base.dismissButton,
            onSecondaryCTAClick = onSecondaryCTAClick
        )
    }
}

/**
 * Bottom-pinned action bar holding the primary button and a text link for dismissal.
 */
@Composable
fun BoxScope.dialogButtons(
    primaryButton: DrawerButton,
    dismissButton: DrawerButton,
    onSecondaryCTAClick: () -> Unit
) {
    // The context is read once from the composition local and used for both buttons' text
    // arguments.
    val context = LocalContext.current
    // Aligned BottomCenter within the parent Box; its own background hides content scrolling
    // underneath, and navigationBarsPadding keeps the buttons above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.drawerBackground)
            .navigationBarsPadding()
            .align(Alignment.BottomCenter)
    ) {
        com.adobe.marketing.mobile.internal.util.g_2.l()
        PrimaryButton(
            modifier = Modifier.padding(
                horizontal = AppDimens.paddingDefault,
                vertical = AppDimens.paddingDefault
            ),
            text = coil.util.k_2.R(primaryButton.text, context),
            onClick = primaryButton.action,
            enabled = primaryButton.isEnabled
        )
        // Only the text comes from dismissButton; the click goes to the caller's
        // onSecondaryCTAClick, not dismissButton.action.
        TextLinkButton(
            modifier = Modifier
                .padding(bottom = AppDimens.paddingDefault)
                .align(Alignment.CenterHorizontally),
            text = coil.util.k_2.R(dismissButton.text, context),
            onClick = onSecondaryCTAClick,
            style = AppTypography.secondaryLink,
            color = AppColors.secondaryLink
        )
    }
}

/**
 * Top-pinned header with the image centered and a close icon at the end, drawn over the drawer's
 * scrolling content.
 */
@Composable
fun BoxScope.closeHeader(
    asyncImageData: AsyncImageData,
    onCloseClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.drawerBackground)
            .padding(
                start = AppDimens.paddingHeader,
                top = AppDimens.paddingDefault,
                end = AppDimens.paddingHeader,
                bottom = AppDimens.paddingHeader
            )
            .align(Alignment.TopCenter)
    ) {
        // The image is centered while the icon sits at CenterEnd; the paddingHeader start and end
        // insets keep the icon off the edge.
        RemoteImage(asyncImageData, Modifier.align(Alignment.Center))
        Image(
            painter = painterResource(R.drawable.close_x_grey_background),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .noRippleClickable(onClick = { onCloseClick() })
        )
    }
}
