/*
 * Builds the rewards section for one offer and publishes it on the view model's challengeState. If
 * the offer or its offerDetailsData is null, it emits EmptyState. Otherwise it maps the details
 * into an OfferSuccessState. Along the way it works out the progress bar, the full-terms action
 * and label, and the activation modal assets from the global points content.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.features.home.rewards.Progress as ProgressState
import app.dispatch2.ActionLambda
import android.net.Uri
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.bakeryUpsellDrawer.DispatchingLambda
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import com.telneto.bread.network.utils.getPointsContent
import kotlinx.coroutines.CoroutineScope

class LoadOfferStateJob(
    private val viewModel: HomeRewardsViewModel,
    private val offer: CartRewardData?,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val offerDetails = offer?.offerDetailsData
        val state: RewardsSection = if (offer != null && offerDetails != null) {
            val progress = offerDetails.progress
            val total = offerDetails.total
            val highlighted = offerDetails.progressSubtextHighlighted
            val suffix = offerDetails.progressSubtextSuffix
            // Progress appears only when the user has already opted in, both progress and total
            // are present, and highlighted and suffix are non-blank. If any piece is missing,
            // progress is null.
            val progressState = if (offerDetails.isAlreadyOptedIn == true && progress != null && total != null &&
                !highlighted.isNullOrBlank() && !suffix.isNullOrBlank()
            ) {
                ProgressState(highlighted, suffix, progress, total)
            } else {
                null
            }
            val url = offerDetails.url
            // With a url, tapping full terms dispatches action 21 carrying that url. Without one,
            // ConfirmCafeCallback(16) is used.
            val onSeeFullTermsClicked: () -> Unit =
                if (url != null) ({ DispatchingLambda(21, viewModel, url)() }) else ConfirmCafeCallback(16)
            // The label uses urlText and falls back to offers_see_full_terms when that is null.
            // Without a url the label itself is null, so the action and the label always agree on
            // whether a url exists.
            val seeFullTermsText: StringResource? =
                if (url != null) offerDetails.urlText ?: StringResource(R.string.offers_see_full_terms) else null
            val offerActivatedModal = viewModel.globalConfig.getPointsContent()?.offerActivatedModal
            // The modal's two confetti animation keys are each wrapped between a shared prefix and
            // ".json". The icon is the key plus ".png". A missing bodyCopy or headline becomes an
            // empty string.
            val activationData = if (offerActivatedModal != null) {
                ActivationData(
                    com.braze.jetpackcompose.contentcards.g_2.u(
                        "https://media.example/content/dam/brand/menu-omni/mobile/animations/",
                        offerActivatedModal.confettiAnimationBurst,
                        ".json",
                    ),
                    com.braze.jetpackcompose.contentcards.g_2.u(
                        "https://media.example/content/dam/brand/menu-omni/mobile/animations/",
                        offerActivatedModal.confettiAnimationFalling,
                        ".json",
                    ),
                    offerActivatedModal.bodyCopy ?: "",
                    offerActivatedModal.headline ?: "",
                    AsyncImageData(
                        Uri.parse(
                            "https://media.example/content/dam/brand/menu-omni/mobile/loyalty/offer-details/" +
                                offerActivatedModal.iconKey + ".png"
                        ),
                        "",
                    ),
                )
            } else {
                null
            }
            // Arguments are positional, so their order must match the constructor. isRedeemed
            // comes from the offer itself, not from its details. The primary CTA runs ActionLambda
            // with the details, 21, the offer and the view model.
            OfferSuccessState(
                offerDetails.name,
                offerDetails.expiration,
                offerDetails.subcopy,
                offerDetails.copy,
                offerDetails.asyncImageData,
                offerDetails.merchFlag,
                offerDetails.badgeTextColor,
                offerDetails.badgeBgColor,
                offerDetails.ctaText,
                seeFullTermsText,
                progressState,
                offerDetails.isSpendChallenge,
                offer.isRedeemed,
                onSeeFullTermsClicked,
                ({ ActionLambda(offerDetails, 21, offer, viewModel)() }),
                activationData,
            )
        } else {
            RewardsSection.EmptyState.INSTANCE
        }
        // Exactly one state is emitted on each run, whichever branch was taken.
        viewModel.challengeState.emit(state)
    }
}
