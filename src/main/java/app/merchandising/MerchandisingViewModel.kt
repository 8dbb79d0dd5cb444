/*
 * Builds two optional merchandising cards for Compose from global config and the current cafe: a
 * product badge from the YP2 category-page card and a carousel model from the menu category modal
 * card. Both are resolved once in init, after injection. Each lookup picks a tier by the cafe's
 * prefixed feature flag, then the delivery or default destination from the cart. Both cards'
 * actions open the terms modal, which resolves the YP2 card again when tapped.
 */
package app.merchandising

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2 as MarkdownText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.GlobalConfig
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SharedPreferencesUtil
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class MerchandisingViewModel {

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Null when no YP2 card resolves or all three of its texts are blank; it is set only in init.
     */
    val cardState: MutableState<ProductBadge?> = mutableStateOf(null)

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    val menuCardState: MutableState<BakeryUpsellCarouselModel?> = mutableStateOf(null)

    /**
     * Injection must run first, since the resolve calls below read the injected cart, config and
     * preferences.
     */
    init {
        TelnetoApp.getAppComponent().inject(this)

        // A card is only shown when at least one of its texts is present
        val card = this.resolveYp2Card()
        // A card with blank headline and description but the CTA "Learn more" still yields a
        // badge; a null text or image key becomes an empty string.
        cardState.value = if (card != null &&
            !(card.headline.isNullOrBlank() && card.description.isNullOrBlank() && card.ctaText.isNullOrBlank())
        ) {
            ProductBadge(
                AsyncImageData(
                    ImageLoader.buildUri(card.imageKey ?: "", imageLoader.staticMerchandisingUri, ".png"),
                    "",
                    R.drawable.ic_placeholder_product
                ),
                card.headline ?: "",
                card.description ?: "",
                card.ctaText ?: "",
                AsyncImageData(
                    ImageLoader.buildUri(card.subCopyImageKey ?: "", imageLoader.staticMerchandisingUri, ".png"),
                    "",
                    R.drawable.empty
                ),
                TermsModalAction(this, 1)
            )
        } else {
            null
        }

        val menuCard = this.resolveMenuCard()
        menuCardState.value = if (menuCard != null &&
            !(menuCard.headline.isNullOrBlank() && menuCard.description.isNullOrBlank() && menuCard.ctaText.isNullOrBlank())
        ) {
            BakeryUpsellCarouselModel(
                AsyncImageData(
                    ImageLoader.buildUri(menuCard.imageKey ?: "", imageLoader.staticMerchandisingUri, ".png"),
                    "",
                    R.drawable.ic_placeholder_product
                ),
                menuCard.headline ?: "",
                menuCard.description ?: "",
                menuCard.ctaText ?: "",
                menuCard.cancelText ?: "",
                TermsModalAction(this, 0)
            )
        } else {
            null
        }
    }

    fun resolveYp2Card(): GlobalConfig.Yp2MerchandisingCard? {
        val cafe = this.cartModel.cafeSession.currentCafe

        val yp2Tier = if (globalConfigModel.isYp2MenuContentCardEnabled() && cafe != null &&
            cafe.hasFeaturePrefix(globalConfigModel.yP2ValueConstructPrefix())
        ) {
            // Once HAS_SEEN_YP2_CONTENT_CARD is true, no YP2 card resolves, and showTermsModal
            // then shows nothing.
            if (!this.sharedPreferencesUtil.preferences.getBoolean("HAS_SEEN_YP2_CONTENT_CARD", false)) {
                val featureFlag = cafe.getFeatureFlagWithPrefix(globalConfigModel.yP2ValueConstructPrefix())
                // The flag is trimmed before it is used as the tier key, so " gold " looks up
                // "gold".
                globalConfigModel.yp2ContentCardData()?.get(featureFlag?.let { it.trim() } ?: "")
            } else {
                null
            }
        } else {
            null
        }

        // Delivery carts read the delivery destination and all others the default one; a null tier
        // or destination yields null.
        val cardDataForPage = if (this.cartModel.isDelivery) {
            yp2Tier?.destination?.delivery
        } else {
            yp2Tier?.destination?.default
        }

        return cardDataForPage?.yp2CategoryPage
    }

    /**
     * Same lookup as resolveYp2Card, but also gated on the post-order setup flag, ignoring the
     * seen preference, and returning the menu category modal.
     */
    fun resolveMenuCard(): GlobalConfig.Yp2MerchandisingCard? {
        val cafe = this.cartModel.cafeSession.currentCafe

        val yp2Tier = if (globalConfigModel.isYp2MenuContentCardEnabled() && cafe != null &&
            cafe.hasFeaturePrefix(globalConfigModel.yP2ValueConstructPrefix()) &&
            globalConfigModel.isYp2MenuPostOrderSetupEnabled()
        ) {
            val featureFlag = cafe.getFeatureFlagWithPrefix(globalConfigModel.yP2ValueConstructPrefix())
            // Here hyphens become underscores instead of trimming, so the flag "tier-1" looks up
            // the key "tier_1".
            globalConfigModel.yp2ContentCardData()?.get(featureFlag?.let { it.replace("-", "_") } ?: "")
        } else {
            null
        }

        val cardDataForPage = if (this.cartModel.isDelivery) {
            yp2Tier?.destination?.delivery
        } else {
            yp2Tier?.destination?.default
        }

        return cardDataForPage?.menuCategoryModal
    }

    /**
     * Resolves the YP2 card afresh on each call, so the terms shown follow the current cart and
     * preferences; nothing is shown if the card or its tncModal is null.
     */
    fun showTermsModal() {
        val card = this.resolveYp2Card()
        if (card != null) {
            val tncModal = card.tncModal
            if (tncModal != null) {
                val modalData = ModalData(
                    title = StringResource(tncModal.headline),
                    description = MarkdownText(StringResource(tncModal.bodyText)),
                    acceptButton = Action(StringResource(tncModal.ctaText)),
                    cancelOnOutsideTap = true,
                    onDismiss = {},
                )
                ModalController.show(modalData)
            }
        }
    }
}
