package com.telneto.bread.feature__subscriptions.screens.landing

import account.AccountSummaryCard
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.telneto.bread.common.composables.layout.ContentBox
import com.telneto.bread.common.composables.layout.addHeightSpacerC
import com.telneto.bread.common.composables.layout.RemoteImage as renderImage
import com.telneto.bread.views.composables.CancellationBanner
import com.telneto.bread.views.composables.CancellationBanner as ContentContainer
import com.telneto.bread.common.composables.layout.BackNavBar as NavBar
import androidx.compose.ui.platform.LocalContext
import app.extensions.ExtensionsProvider
import app.extensions.PostCancellationCardContent
import com.stripe.android.camera.framework.util.PickYourPlan as i
import com.stripe.android.camera.p_2.h
import app.extensions.YourSummaryCard as m
import app.extensions.ExtensionsProvider as ContentContainerData
import app.extensions.PendingPlanBannerData as DescriptionCardData
import app.extensions.FaqContent as FaqScreen
import app.extensions.WhatsIncludedCard
import app.extensions.LandingContent as PaidCtaBlock
import payment.PaymentWarningBanner
import theme.Dimens

/**
 * Header card and image/description are exclusive: a post-cancellation card means the promo image
 * and the pending-plan banner are never drawn. Any section whose data is null is skipped, along with its spacing.
 */
@Composable
fun LandingContent(modifier: Modifier, data: SubscriptionsLandingLayoutData) {

    val layoutData = data
    
    // Main content
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Header card: the post-cancellation card
        if (layoutData.postCancellationCardData != null) {
            // Only the header branch gets a spacer above its card, so it sits lower than a title
            // image would.
            addHeightSpacerC()
            Column(
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
            ) {
                PostCancellationCardContent(layoutData.postCancellationCardData, LocalContext.current).Content()
                addHeightSpacerC()
            }
        }
        // Title image + description
        else {
            // Content image
            layoutData.promoCardImage?.let { image ->
                renderImage(image, contentScale = ContentScale.d())
                addHeightSpacerC()
            }

            // Description: the pending plan change (the cancellation alert is the screen's fixed banner)
            (layoutData.bannerData as? DescriptionCardData)?.let { description ->
                val descriptionModifier = Modifier.padding(
                    start = Dimens.horizontalPadding,
                    end = Dimens.horizontalPadding,
                    bottom = Dimens.bottomPadding
                )
                // A description of any other type draws nothing, so it adds no padding or spacing
                // either.
                when (description) {
                    is ContentContainerData -> ContentContainer(description, descriptionModifier)
                    is DescriptionCardData -> h(description, descriptionModifier)
                    else -> {}
                }
            }
        }

        // Subscriber-only sections
        if (layoutData.isSubscriber) {
            // Payment warning banner
            layoutData.paymentWarningBannerData?.let { banner ->
                Column(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                ) {
                    // Each padded card brings its own trailing spacer, so a null card leaves no
                    // empty gap. WhatsIncludedCard gets neither padding nor a spacer here.
                    PaymentWarningBanner(banner)
                    addHeightSpacerC()
                }
            }

            // Your Summary card
            layoutData.yourSummaryCardData?.let { summary ->
                Column(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                ) {
                    m(summary)
                    addHeightSpacerC()
                }
            }

            // Account summary card
            layoutData.accountSummaryCardData?.let { accountSummary ->
                Column(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                ) {
                    AccountSummaryCard(accountSummary)
                    addHeightSpacerC()
                }
            }

            // What's included card
            layoutData.uscWhatsIncludedCardData?.let { whatsIncluded ->
                WhatsIncludedCard(whatsIncluded)
            }
        } else {
            // Pick Your Plan section
            layoutData.pickYourPlanSection?.let { pickYourPlan ->
                i(pickYourPlan)
            }

            // What's included card
            layoutData.uscWhatsIncludedCardData?.let { whatsIncluded ->
                WhatsIncludedCard(whatsIncluded)
            }
        }

        // FAQ (shared by subscriber and pre-sub)
        layoutData.faqCardData?.let { faq ->
            Column(
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
            ) {
                // FAQ has no spacer of its own; the final spacer below is its bottom gap.
                FaqScreen(faq)
            }
        }
        // Always added, even when every section is null.
        addHeightSpacerC()
    }
}


/**
 * The nav bar and optional banner sit outside LandingContent's scrolling column, so they stay
 * fixed while the content scrolls.
 */
@Composable
fun LandingScreen(
    data: SubscriptionsLandingLayoutData,
    showBanner: Boolean,
    backgroundColor: Color = Color.d,
    onBack: () -> Unit = {},
) {
    ContentBox(
        backgroundColor = backgroundColor,
        content = {
        Column(modifier = Modifier.fillMaxSize()) {
            NavBar(data.navbarText, onBack = onBack)

            if (showBanner) {
                (data.bannerData as? ExtensionsProvider)?.let { CancellationBanner(data = it) }
            }

            // Weighted so the block below keeps its space; LandingContent adds fillMaxWidth and the vertical scroll itself.
            LandingContent(
                modifier = Modifier.weight(1f),
                data = data
            )
            // The subscribe block under the body while its data is visible (the TelnetoLayout form of this screen draws it so).
            data.paidCtaBlockData?.takeIf { it.visible }?.let { PaidCtaBlock(it) }
        }
        }
    )
}
