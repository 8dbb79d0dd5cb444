/*
 * Decides whether the subscription upsell drawer may be shown for a cart item. Construction
 * settles the upsellEligible flag once, either from a cached target flag or from a content load
 * whose callback also caches it. Eligibility checks then combine that flag with the cart contents,
 * subscription state, login state and global config. hasEligibleCartItem asks isCartItemEligible
 * about each cart item in turn.
 */
package subscription.upsell

import app.auth2.AuthManager
import app.cart.upsell.ConfigLocation
import app.cart.upsell.PropertyCallback
import app.cart.upsell.TargetFeatureFlags
import app.cart.utils.CartHelper
import com.google.gson.JsonObject
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionsModel
import javax.inject.Inject

class SubscriptionUpsellChecker
@Inject
constructor(
    private val subscriptionsModel: SubscriptionsModel,
    private val cartModel: OrderCartManager,
    private val telnetoAccountManager: AuthManager,
    private val globalConfigModel: GlobalConfigModel,
    private val targetServiceModel: TargetFeatureFlags,
    private val subscriberPricingHelper: CartOfferPricing
) {
    // Stays false until a flag value arrives, and is set only from init or its load callback, so
    // checks made before the callback runs return false.
    var upsellEligible: Boolean = false

    init {
        // Anything but an exact true, including null, leaves the upsell off.
        val updateEligibility: (value: Boolean?) -> Unit = {
            upsellEligible = it == true
        }
        // Use the cached flag if present, otherwise load it from the target service
        val cachedEnabled = targetServiceModel.featureEnabled
        if (cachedEnabled != null) {
            updateEligibility(cachedEnabled)
        } else {
            val location = ConfigLocation.IN_CART_ACQUISITION.adornedName
            val onPropertyLoaded: (value: Boolean?) -> Unit = { enabled ->
                targetServiceModel.featureEnabled = enabled
                updateEligibility(enabled)
            }
            // The callback stores the loaded value in targetServiceModel.featureEnabled, so a
            // later checker built on the same model takes the cached branch instead of loading
            // again.
            targetServiceModel.contentRetriever.loadContent(
                location,
                JsonObject::class.java,
                PropertyCallback(onPropertyLoaded as (Any?) -> Any?, "inCartAcquisitionEnabled")
            )
        }
    }

    // Returns true at the first item that isCartItemEligible accepts; each such call reads and
    // filters the whole cart again, so a cart of n items may be filtered up to n times.
    fun hasEligibleCartItem() : Boolean {
        val cartItems = CartHelper.getCartItems(cartModel)

        for (item in cartItems) {
            if (isCartItemEligible(item)) {
                return true
            }
        }

        return false
    }

    fun isCartItemEligible(cartItem: CartItem?): Boolean {
        //subscription upsell only for the first cart item that is eligible for subscription
        val cartItems = CartHelper.getCartItems(cartModel)
        val eligibilityFiltered = cartItems.filter { item -> subscriberPricingHelper.isSubscriptionCartItem(item) }
        // Items are matched by itemId, so with subscription items A and B in the cart only A can
        // pass, and any other item sharing A's itemId passes too.
        val isItemInEligibilityFiltered = eligibilityFiltered.firstOrNull()?.itemId == cartItem?.itemId
        val bestPriceTerm = subscriptionsModel.getHighestPriceTermOption()
        val drawerDescription = bestPriceTerm?.descriptors?.cartSection
        // All conditions must hold: a cart-section descriptor on the highest-priced term, the
        // loaded flag, a logged-in user, no active subscription, the global drawer switch on, and
        // no subscription that is cancelled but still active.
        val shouldShowSubUpsell = isItemInEligibilityFiltered &&
                drawerDescription != null &&
                upsellEligible &&
                telnetoAccountManager.isLoggedIn() &&
                !subscriptionsModel.hasActiveSubscription() &&
                globalConfigModel.isNewSubscriptionDrawerUpsellEnabled() &&
                !subscriptionsModel.isCancelledButActive()
        val shouldShowSubUpsellEnhanced =
            shouldShowSubUpsell
        return shouldShowSubUpsellEnhanced
    }
}
