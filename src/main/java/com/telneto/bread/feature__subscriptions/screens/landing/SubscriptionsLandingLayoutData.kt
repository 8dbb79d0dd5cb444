/*
 * Gathers what the subscriptions landing screen renders into one immutable value.
 * telnetoLayoutContent reads the navbar text and paid CTA data from it and passes the whole value
 * on to LandingContent.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import accountsummary.AccountSummaryCardData
import com.telneto.bread.common.composables.layout.AsyncImageData
import app.extensions.BannerData
import app.extensions.FaqCardData
import app.extensions.PaidCtaBlockData
import app.extensions.PickYourPlanData
import app.extensions.PostCancellationCardData
import app.extensions.USCWhatsIncludedCardData as WhatsIncludedCardData
import app.extensions.YourSummaryCardData
import promo2.PromoButton

/**
 * Every field has a default, so an empty instance is valid: the strings default to empty,
 * isSubscriber to false, and each card, banner or image to null, meaning there is no data for that
 * section.
 */
data class SubscriptionsLandingLayoutData(
    val navbarText: String = "",
    val faqCardData: FaqCardData? = null,
    val disclaimer: String = "",
    val isSubscriber: Boolean = false,
    val paymentWarningBannerData: PromoButton? = null,
    val pickYourPlanSection: PickYourPlanData? = null,
    val uscWhatsIncludedCardData: WhatsIncludedCardData? = null,
    val accountSummaryCardData: AccountSummaryCardData? = null,
    val postCancellationCardData: PostCancellationCardData? = null,
    val bannerData: BannerData? = null,
    val promoCardImage: AsyncImageData? = null,
    val yourSummaryCardData: YourSummaryCardData? = null,
    val paidCtaBlockData: PaidCtaBlockData? = null,
)
