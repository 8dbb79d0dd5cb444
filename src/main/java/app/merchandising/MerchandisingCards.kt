package app.merchandising

import com.telneto.bread.common.composables.layout.AsyncImageData

/**
 * The YP2 content card of the category page: its picture, headline, description, CTA text, the
 * picture under its copy and the action that opens its terms.
 */
data class ProductBadge(
    val image: AsyncImageData,
    val headline: String,
    val description: String,
    val ctaText: String,
    val subCopyImage: AsyncImageData,
    val onTermsClick: () -> Unit
)

/**
 * The YP2 card of the menu category modal: its picture, headline, description, CTA and cancel
 * texts and the action that opens its terms.
 */
data class BakeryUpsellCarouselModel(
    val image: AsyncImageData,
    val headline: String,
    val description: String,
    val ctaText: String,
    val cancelText: String,
    val onTermsClick: () -> Unit
)
