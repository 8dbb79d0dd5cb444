/*
 * Routes a one-argument callback to one of many behaviours chosen by tag, with receiver and
 * capture carrying whatever objects that branch needs, cast to the types it expects. Tags 1 to 9
 * store the loaded flag or recommendation value on a TargetFeatureFlags receiver and then forward
 * it to the captured callback, so later readers of those fields see the same value the callback
 * got. Tags 12 and 13 work as a pair: 12 builds a tag-13 dispatcher that assembles the cart's
 * upsell cards once bakery carousel content is ready. Other tags refresh a captcha token, remove a
 * posted runnable, complete a job, update an offset, record an acquisition selection or set
 * spinner visibility. A tag paired with the wrong receiver, capture or argument type fails at the
 * first cast.
 */
package app.cart.upsell

import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.CarouselLoadCallback
import com.telneto.bread.com.telneto.bread.features.cart.rewards.RewardOffers
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowItWorksCallback
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.views.ActionRunnable
import com.telneto.bread.feature__subscriptions.composables.incartacquisition.InCartAcquisitionToggle
import com.telneto.bread.features.cart.CartOffersHandler
import com.telneto.bread.features.cart.cartUpsellCarousel.RecommendationLoadLambda
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeLambda
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.features.home.HomeViewModelCallback
import com.telneto.bread.features.menu.productgrid.ProductGridUpdateLambda
import com.telneto.bread.features.search.SearchConfigOrErrorHandler
import com.telneto.bread.network.featureflags.CategoryHeroRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.BakeryUpsellCarouselFeatureFlag
import com.telneto.bread.network.featureflags.types.CartUpsellCarouselFeatureFlag
import com.telneto.bread.network.featureflags.types.HomescreenRecommendationsFeatureFlag
import com.telneto.bread.network.featureflags.types.MenuSearchServiceConfig
import com.telneto.bread.network.utils.OmniProgressSpinner
import app.actions.ActionLambda
import app.captcha.CaptchaTokenSession
import app.captcha.CaptchaViewModel
import app.cart.events.CartCoordinator
import app.cart.ui.Action
import app.cart.ui.BakeryUpsell
import app.cart.ui.CartRow
import app.cart.ui.Upsell as UpsellCard
import app.cart.utils.CartHelper
import app.cart2.BakeryUpsellRef
import app.cart2.CartViewModel
import app.cart2.CoffeeUpsellRef
import app.dispatch.HandlerDispatcher
import app.dispatch2.CallbackLambda
import app.dispatch4.PendingRunnable
import androidx.compose.ui.geometry.Offset as PackedOffset
import app.geometry.state.OffsetState
import androidx.compose.ui.geometry.Offset as OffsetValue
import app.jobs.CancellableJob
import app.orderconfirmation.OrderConfirmationLambda
import serialization.TokenExpirationConfig
import app.cart.acquisition.ScreenEvent as AcquisitionSelection
import dagger.Lazy

/**
 * The tag is fixed at construction, so an instance always runs the same branch; receiver and
 * capture are untyped and only checked by the casts inside that branch.
 */
class UpsellCallbackDispatcher(
    val tag: Int,
    val receiver: Any?,
    val capture: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? =
        when (tag) {
            // Unlike tags 1 to 9, this branch ignores receiver and stores nothing; it only
            // forwards the result.
            0 -> {
                val res = p as AdobeTargetRecommendations?
                val cb = capture as androidx.compose.animation.core.a_2
                cb.invoke(res)
                Unit
            }

            1 -> {
                val res = p as CartUpsellCarouselFeatureFlag?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as RecommendationLoadLambda
                // The field is written before the callback runs, so code triggered by the callback
                // already sees the new value; a null result also overwrites any earlier value.
                o.cartUpsellCarousel =
                    res
                cb.invoke(res)
                Unit
            }

            2 -> {
                val res = p as AdobeTargetRecommendations?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as RecommendationLoadLambda
                o.cartRecommendations =
                    res
                cb.invoke(res)
                Unit
            }

            // Tags 3 to 9 follow the same store-then-forward order, each with its own field and
            // callback type.
            3 -> {
                val res = p as BakeryUpsellCarouselFeatureFlag?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as CarouselLoadCallback
                o.bakeryUpsellCarousel =
                    res
                cb.invoke(res)
                Unit
            }

            4 -> {
                val res = p as AdobeTargetRecommendations?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as CarouselLoadCallback
                o.recommendations =
                    res
                cb.invoke(res)
                Unit
            }

            5 -> {
                val res = p as HomescreenRecommendationsFeatureFlag?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as HomeViewModelCallback
                o.homescreenRecommendations =
                    res
                cb.invoke(res)
                Unit
            }

            6 -> {
                val res = p as Boolean?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as OrderConfirmationLambda
                o.loaded =
                    res
                // The field keeps the nullable Boolean as received, while the callback gets res ==
                // true, so null and false both reach it as false.
                cb.invoke(res == true)
                Unit
            }

            7 -> {
                val res = p as CategoryHeroRecommendationsFeatureFlag?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as ProductGridUpdateLambda
                o.categoryHeroRecommendations =
                    res
                cb.invoke(res)
                Unit
            }

            8 -> {
                val res = p as Boolean?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as HowItWorksCallback
                o.cleared =
                    res
                // As in tag 6, null collapses to false for the callback only; the cleared field
                // still holds null.
                cb.invoke(res == true)
                Unit
            }

            9 -> {
                val res = p as MenuSearchServiceConfig?
                val o = receiver as TargetFeatureFlags
                @Suppress("UNCHECKED_CAST")
                val cb = capture as SearchConfigOrErrorHandler
                o.menuSearchConfig =
                    res
                cb.invoke(res)
                Unit
            }

            // This branch returns whatever the step call returns, whereas every other branch
            // except 16 returns Unit.
            10 -> SetCustomUserAttributeStep . a(
                receiver as StepData,
                capture,
                p as BrazeUser,
            )

            11 -> {
                // The token must be a non-null String; a null argument fails this cast.
                val token = p as String
                val expiration = (capture as TokenExpirationConfig).tokenExpiration
                val o = receiver as CaptchaViewModel
                val h = o.handler
                // The runnable is posted on the view model's handler after the configured
                // expiration, e.g. a 90-second expiration posts it 90000 ms later; the session is
                // replaced after posting and onTokenRefreshed runs last, once the new session is
                // in place.
                h.postDelayed(
                    ActionRunnable (o, 24),
                    expiration.inWholeMilliseconds,
                )
                o.tokenSession =
                    CaptchaTokenSession(h, token)
                o.onTokenRefreshed()
                Unit
            }

            12 -> {
                val w = p as CartRow?
                val b = receiver as CartCoordinator
                @Suppress("UNCHECKED_CAST")
                val c = capture as CartOffersHandler
                val viewModel = b.cartSyncer
                // The wrapped callback receives either the assembled card list from tag 13 or null
                // when there is no bakery carousel model.
                val callback = ConfirmCafeLambda(c, 18, b, w)
                val carousel = viewModel.bakeryUpsellCarouselModel
                if (carousel != null) {
                    // The tag-13 dispatcher gets callback as receiver and the cart view model as
                    // capture, so the carousel content it receives becomes the first card in the
                    // list.
                    val onRow = UpsellCallbackDispatcher(13, callback, viewModel)
                    // Load the carousel items first when none are available yet
                    if (carousel.upsellItems.isEmpty()) {
                        // With no items yet, the dispatcher is handed to loadItems through a
                        // CallbackLambda instead of being invoked here; with items present, the
                        // content is built and passed to it at once.
                        carousel.loadItems(CallbackLambda(29, onRow, carousel))
                    } else {
                        onRow.invoke(carousel.buildCarouselContent())
                    }
                } else {
                    // Null rather than an empty list is delivered here, so none of the tag-13 card
                    // rules run in this case.
                    callback.invoke(null)
                }
                Unit
            }

            13 -> {
                val bakeUpsell = p as CartRow?
                @Suppress("UNCHECKED_CAST")
                val c = receiver as ConfirmCafeLambda
                @Suppress("UNCHECKED_CAST")
                val d = capture as CartViewModel
                // When no carousel row arrived, a bakery upsell is built only if the sweet-deal
                // rule has eligible offer items, its eligible offer has cartAvailableQty above
                // zero and the subscription upsell is not shown; a missing offer counts as
                // quantity 0, so no card appears.
                val cards = bakeUpsell
                    ?: (
                        if (
                            !d.rewardsModel.getEligibleOfferItems(
                                d.rewardsModel.globalConfigModel.makeItASweetDealRuleCode()
                                    ?: ""
                            ).isEmpty()
                        ) {
                            if ((d.rewardsModel.findEligibleOffer(d.rewardsModel.globalConfigModel.makeItASweetDealRuleCode() ?: "")?.cartAvailableQty ?: 0) > 0 && !d.shouldShowSubscriptionUpsell()) BakeryUpsell(BakeryUpsellRef(d)) else null
                        } else null
                    )
                val upsellCard = d.subscriptionsModel.upsellCard
                // The subscription card needs both shouldShowSubscriptionUpsell and a non-null
                // upsellCard; a null imageKey becomes an empty string through orEmpty before the
                // image URI is built.
                val subUpsellCard = if (d . shouldShowSubscriptionUpsell ( ) && upsellCard != null) {
                    UpsellCard(
                        StringResource(upsellCard.headlineText),
                        StringResource(upsellCard.bodyText),
                        AsyncImageData(d . utils.buildImageUri (upsellCard.imageKey.orEmpty(), d . utils.subscriptionsUpsellImageUri,".png"), ""),
                        Action(StringResource(upsellCard.buttonText), CoffeeUpsellRef(d)),
                        "subscription_upsell"
                    )
                } else null
                // The first merchandising entry that is an e-gift card is used; a null
                // merchandising list or no match gives null and therefore no card.
                val eGiftCardUpsell = d.globalConfigModel.cartUpsellMerchandising?.find { upsell -> upsell.isEGiftCard() }
                // All five conditions must hold: no subscription upsell, no e-gift or bonus cards
                // already in the cart, both e-gift config switches on, and the current cafe
                // offering egift-card-sale, where a null cafe counts as not offering it. The
                // subscription check here and in the bakery fallback hides those two cards, though
                // a carousel row passed in is still kept.
                val showEgiftUpsell = !d.shouldShowSubscriptionUpsell() &&
                        !CartHelper.hasEGiftOrBonusCards(d.cartModel) &&
                        d.globalConfigModel.isEGiftCardsEnabled &&
                        d.cartModel.cafeSession.currentCafe?.hasFeature("egift-card-sale") == true &&
                        d.globalConfigModel.isEGiftCardCartUpsellEnabled
                val eGiftCard = if (eGiftCardUpsell != null && showEgiftUpsell) {
                    UpsellCard(
                        StringResource(eGiftCardUpsell.headlineText),
                        StringResource(eGiftCardUpsell.bodyText),
                        AsyncImageData(
                            d.utils.buildImageUri(eGiftCardUpsell.imageKey.orEmpty(), d.utils.imageBaseUrl(), ".png"),
                            ""
                        ),
                        Action(
                            StringResource(eGiftCardUpsell.buttonText),
                            ActionLambda(d, 11)
                        ),
                        "egiftcard_upsell"
                    )
                } else null
                // listOfNotNull keeps the order bakery, subscription, e-gift and drops absent
                // cards, so the callback can receive an empty list.
                c.invoke(
                    listOfNotNull(
                        cards,
                        subUpsellCard,
                        eGiftCard
                    )
                )
                Unit
            }

            14 -> {
                // The argument is ignored; only the captured runnable is removed from the
                // dispatcher's handler.
                val d = receiver as HandlerDispatcher
                val m = capture as PendingRunnable
                d.handler.removeCallbacks(m)
                Unit
            }

            15 -> {
                // The argument is ignored and the job is completed with null.
                val j = receiver as CancellableJob
                j.complete(null)
                Unit
            }

            16 -> {
                // This branch returns the value of the if expression instead of Unit; which call
                // runs depends only on whether g on the object from the Lazy is null.
                val data = p as com.stripe.android.view.d_2
                @Suppress("UNCHECKED_CAST")
                val launcher = (receiver as Lazy<com.stripe.android.payments.core.authentication.a_2>).get().g
                if (launcher != null) {
                    com.stripe.android.w_2(launcher)
                } else {
                    com.stripe.android.v_2(data, capture as com.stripe.android.payments.b_2)
                }
            }

            17 -> {
                // The receiver function runs before the state is written, and the packed value is
                // wrapped in a new Offset for the state.
                val p = p as PackedOffset
                (receiver as Function0<*>).invoke()
                val q = p.packed
                (capture as OffsetState).state.value = OffsetValue(q)
                Unit
            }

            18 -> {
                // The selection is always stored, but the content callback fires only for
                // SUBSCRIBE, and it fires again each time SUBSCRIBE is chosen.
                val p = p as AcquisitionSelection
                val b = receiver as InCartAcquisitionToggle.Content
                @Suppress("UNCHECKED_CAST")
                val a = capture as androidx.compose.runtime.MutableState<AcquisitionSelection>
                a.value = p
                if (p == AcquisitionSelection.SUBSCRIBE) {
                    b.callback.invoke()
                }
                Unit
            }

            else -> {
                // The argument must be a non-null Boolean; the non-null assertion throws on null
                // before the spinner is touched.
                val p = p as Boolean?
                val o = receiver as OmniProgressSpinner
                val a = capture as ParseDeepLinkActivity
                o.setVisibility( a, p!! )
                Unit
            }
        }
}
