package com.telneto.bread.common.models

class SubscriptionTiersContent {

    data class InfoSection(
        val description: String?,
        val imageKey: String,
        val title: String?
    )

    /**
     * alertMessage is empty only when omitted; an explicit null stays null, so callers handle
     * both.
     */
    data class HeroCard(
        val alertMessage: String? = "",
        val bodyText: String?,
        val buttonText: String?,
        val headerText: String?,
        val iconImageKey: String?,
        val heroImageAdaText: String?,
        val heroImageKey: String?,
        val heroImageAdaTextTop: String?,
        val heroImageAdaTextBottom: String?,
    )

    /**
     * Both sub copy texts are required; their payment lines may be null.
     */
    data class ConfirmationSection(
        val benefitsHeadline: String?,
        val benefits: List<TorsaDexBenefit>,
        val freeCtaCopy: String?,
        val freeSubCopyText: String,
        val freeSubcopyPayment: String?,
        val headline: String?,
        val paidCtaCopy: String?,
        val paidSubCopyText: String,
        val paidSubcopyPayment: String?,
    )

}
