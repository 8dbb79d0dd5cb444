package app.extensions

import com.telneto.bread.common.models.SubscriptionTiersContent

/**
 * Data holder for the "What's Included" card UI.
 *
 * @property title Heading text displayed at the top of the card
 * @property features Ordered list of feature bullet items to render
 */
data class USCWhatsIncludedCardData(
    val title: String,
    val features: List<SubscriptionTiersContent.LandingContent.FeatureItem>
)
