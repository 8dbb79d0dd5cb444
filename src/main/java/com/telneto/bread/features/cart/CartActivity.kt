/*
 * Hosts the Compose cart screen and connects its view models to Android and Braze callbacks.
 * onCreate adds lifecycle observers, turns navigation requests from the cart and checkout models
 * into activity launches, and sets the composed content; results from pages the checkout opens go
 * back to the checkout model. Each onResume rebuilds screen tracking and the reward carousel from
 * the current cart and registers this activity as the in-app message listener, which onPause
 * undoes. Google Pay results arrive through onActivityResult and go to the checkout state holder.
 */
package com.telneto.bread.features.cart

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigationDataState
import androidx.activity.viewModels
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.android.gms.wallet.PaymentData
import com.telneto.bread.com.telneto.bread.features.filterRewardsByPage
import com.telneto.bread.com.telneto.bread.features.toCartRewards
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel4
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.rewardstore.RewardStoreViewModel
import com.telneto.bread.account.models.AccountViewModel
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerViewModel
import com.telneto.bread.features.cart.bakeryUpsellDrawer.BakeryUpsellViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.stripe.android.camera.t
import app.cart.utils.CartHelper
import app.inject.handleUpsellMessage
import analytics2.AnalyticsTracker
import analytics2.ScreenTrackingOverrides
import logging.Logger
import org.json.JSONException

/**
 * As the Braze in-app message listener, this activity decides before each message whether it
 * shows; it only receives messages between onResume and onPause.
 */
class CartActivity : BaseLoginActivity(), IInAppMessageManagerListener {

    internal val rewardsViewModel: RewardsCartViewModel by viewModels()
    /**
     * The factory takes rewardsViewModel, so creating the cart model also creates the rewards
     * model, and both then share the same rewards instance.
     */
    val cartViewModel: CartViewModel by viewModels {
        CartViewModelFactory(rewardsViewModel, CartActionLambda(this, 1))
    }
    /** The model delegates the cart screen's compiled content reads (as `bakeryUpsellViewModelLazy`, `drawerViewModelLazy`). */
    val bakeryUpsellViewModelLazy = viewModels<BakeryUpsellViewModel>()
    /**
     * Delegates through the lazy above, so the property and bakeryUpsellViewModelLazy resolve to
     * one instance.
     */
    private val bakeryUpsellViewModel: BakeryUpsellViewModel by bakeryUpsellViewModelLazy
    val checkoutViewModel: CheckoutViewModel4 by viewModels()
    val rewardStoreViewModel: RewardStoreViewModel by viewModels()

    val drawerViewModelLazy = viewModels<SubscriptionDrawerViewModel>()
    /**
     * Same pattern as the bakery upsell model: this property and drawerViewModelLazy share one
     * instance.
     */
    private val subscriptionDrawersViewModel: SubscriptionDrawerViewModel by drawerViewModelLazy
    private val accountViewModel: AccountViewModel by viewModels()

    /** The checkout drawer the checkout sheet reads while this screen hosts it; unset until one is shown. */
    var cartDrawer: drawer.CartDrawer? = null

    /** What the checkout drawer's pages hand back, for the checkout (CheckoutActivityResultRef). */
    private val checkoutResults = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a field initializer because registerForActivityResult must run before the
        // activity reaches STARTED; each result goes through a fresh CheckoutActivityResultRef
        // wrapping the checkout model.
        CheckoutActivityResultRef(checkoutViewModel)(it)
    }

    /** Opens one of the cart screen's drawers; its content registers it once composed. */
    var openDrawer: ((CartDrawer) -> Unit)? = null

    /** The order this screen checks out: the cart model's cart (none before one is loaded). */
    val order get() = cartModel.cart

    /** The tracking hash this screen was opened with (the intent's "veritoneHash" extra), handed on to the confirmation. */
    val veritoneHash: String? get() = intent.getStringExtra("veritoneHash")

    /**
     * Left empty, so finishing login on this screen triggers no further action here.
     */
    override fun finishLoginFlow() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calling super first lets the base activity see every result before the Google Pay branch
        // runs.
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Google Pay payment data request
            1012 -> {
                // Only RESULT_OK is handled; a cancelled or failed result, a null intent, or an
                // intent without payment data all end here with nothing done.
                when (resultCode) {
                    RESULT_OK -> {
                        data?.let { intent ->
                            PaymentData.getFromIntent(intent)?.let { paymentData ->
                                val stateHolder = checkoutViewModel.checkoutStateHolder
                                try {
                                    // On JSONException the error is logged and the method returns,
                                    // so the order is never placed without a token.
                                    stateHolder.repository.onGooglePayResult(paymentData)
                                } catch (e: JSONException) {
                                    Logger.error("Unable to create google pay token:  Exception: $e")
                                    return
                                }
                                // places the order as the Google Pay button does, now with the token
                                stateHolder.checkExpiredCards()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering on pause keeps in-app messages from being routed to a screen that is no
        // longer in front; onResume registers again.
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the models as observers gives them this activity's lifecycle events, such as
        // resume and pause.
        lifecycle.addObserver(bakeryUpsellViewModel)
        lifecycle.addObserver(checkoutViewModel)
        // The pages the cart and its checkout drawer ask for open from this screen.
        cartViewModel.navigationManager.register { this }
        // The checkout drawer's pages open for a result, which goes back to the checkout (the payment chosen, …).
        checkoutViewModel.composablesManager.setHandler { state ->
            val page = (state as? NavigateToState)?.data ?: (state as? NavigationDataState)?.data
            // The page comes from either state type and any other state is ignored; flags are
            // added only when set, and the extras bundle is built with this activity as context.
            if (page != null) checkoutResults.launch(Intent(this, page.destination).apply {
                page.flags?.let { addFlags(it) }
                putExtras(page.getBundle(this@CartActivity))
            })
        }
        // The listener is set here and again in onResume, because onPause clears it.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
        setContent {
            CartScreen(
                cartViewModel = cartViewModel,
                accountAddress = cartViewModel.getPrimaryAddressFromAccount() ?: "",
                isSmsPhoneNumber = cartViewModel.hasPhoneNumber(),
                bakeryUpsellViewModel = bakeryUpsellViewModel,
                rewardsViewModel = rewardsViewModel,
                checkoutViewModel = checkoutViewModel,
                accountViewModel = accountViewModel,
                rewardStoreViewModel = rewardStoreViewModel,
                config = globalConfigModel,
                subscriptionDrawersViewModel = subscriptionDrawersViewModel
            )
        }
    }

    override fun onResume() {
        val cartItems = CartHelper.getCartItems(cartViewModel.cartModel)
        val products = i_2.N(cartItems, cartViewModel.cartModel.discounts)
        // These overrides are assigned before super.onResume(), so they are in place when the base
        // class's resume runs. The cart type is resolved by checking mixed carts first: a mixed
        // cart gives "Physical & Digital", a cart holding only gift cards gives "Digital items",
        // and any other cart gives "Physical Items".
        screenTrackingOverrides = (
            ScreenTrackingOverrides(
                "Cart",
                screenSection = "Checkout",
                additionalContextData = mapOf(
                    "cd.appCartType" to if (CartHelper.hasMixedCartItems(cartViewModel.cartModel)) {
                        "Physical & Digital"
                    } else {
                        if (CartHelper.isGiftCardOnlyCart(cartViewModel.cartModel)) "Digital items"
                        else "Physical Items"
                    },
                    "&&products" to products,
                    "cd.appCartView" to "1"
                )
            )
        )
        super.onResume()
        // Runs on every resume, so the warning is shown again each time the screen returns to the
        // front.
        cartViewModel.showCartWarning()
        if (cartViewModel.cartModel.isSmsRequired) {
            // Fires on each resume while SMS is required, so one visit with several resumes logs
            // the event more than once.
            AnalyticsTracker.trackEvent(
                cartViewModel.cartAnalytics.analytics,
                "SMS Notification Toggle View"
            )
        }
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
        rewardsViewModel.screenName = "Cart"
        // Builds the carousel from ltoCards against the current cart, so it reflects changes made
        // on other screens. Add and remove callbacks act by promo code, and the list is then
        // filtered to the "cartCarousel" page.
        rewardsViewModel.selectedOrderItems = OffersCardsRepository.ltoCards.toCartRewards(CartHelper.getCurrentCartData(cartModel), { rewardsViewModel.handleAddPromoRewardPress(it.promoCode) }, { rewardsViewModel.removePromoReward(it.promoCode) }).filterRewardsByPage("cartCarousel")
    }

    /**
     * Handlers are tried in order and the first non-null operation is returned: the check on i_2.P
     * first (DISCARD when false), then the "onboardingPointsOverlay" model through t, then the
     * upsell handler, and finally the default operation.
     */
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        if (!i_2.P(this)) {
            return InAppMessageOperation.DISCARD
        }

        val messageModel = i_2.d0(inAppMessage, "onboardingPointsOverlay")

        messageModel?.let { model ->
            t(cartViewModel.navigationManager, model)?.let { return it }
        }

        inAppMessage.handleUpsellMessage(globalConfigModel)?.let { return it }
        return super.beforeInAppMessageDisplayed(inAppMessage)
    }
}
