/*
 * Sends cart, sign-in, sign-up and loyalty activity to Braze as custom events and user attributes.
 * The constructor registers the instance with EnforcerProvider so that its @Subscribe handlers
 * receive AddUpdateState and AuthResult events. Each handler calls changeBrazeUser before it sets
 * attributes or logs events. Cart adds arrive through the CartEventLogger override and are turned
 * into properties by buildCartItemProperties. ContentCardsUpdatedSubscriber writes contentCards.
 */
package app.analytics5

import android.content.Context
import app.auth2.AuthManager
import app.events2.AddUpdateState
import app.events2.AuthResult
import com.adobe.marketing.mobile.internal.util.i_2
import com.braze.Braze
import com.braze.models.cards.Card
import com.braze.models.outgoing.BrazeProperties
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Loyalty
import com.telneto.bread.common.utils.EnforcerProvider
import eventbus.Subscribe
import javax.inject.Inject
import org.json.JSONObject
import tracking.CartEventLogger

class BrazeManager @Inject constructor(
    val context: Context,
    val telnetoAccountManager: AuthManager) : CartEventLogger() {

    /**
     * Starts empty and is replaced as a whole list on each accepted update, never merged.
     */
    var contentCards = emptyList<Card>()

    init {
        EnforcerProvider.getInstance().register(this)
    }

    /**
     * Example: id 7 and an item named "Roll" give product_name "Roll", its prod_item_id and
     * combo_id 7; a null id leaves combo_id out.
     */
    fun buildCartItemProperties(id: Long?, item: CartItem): BrazeProperties {
        val props = BrazeProperties(JSONObject()
                .put("product_name", item.name)
                .put("prod_item_id", item.itemId))
        id?.let { props.addProperty("combo_id", id) }
        return props
    }

    fun logEvent(event: String) {
        Braze.getInstance(context).logCustomEvent(event, null)
    }

    fun changeBrazeUser(custBillingId: String?) {
        // A null, empty or whitespace-only id is skipped, so the current Braze user stays as it
        // is.
        custBillingId?.takeIf { it.isNotBlank() }?.let {
            Braze.getInstance(context).changeUser(it)
        }
    }

    override fun logCartAdd (cartItem: CartItem) {
        // When i_2.Y holds, one cart_add is logged for each entry of i_2.S, and each entry carries
        // the outer item's itemId as combo_id.
        if (i_2.Y(cartItem)) {
            i_2.S(cartItem).forEach {
                val props = buildCartItemProperties(cartItem.itemId, it!!)
                Braze.getInstance(context).logCustomEvent("cart_add", props)
            }
        } else {
            // Otherwise a single cart_add is logged with no combo_id.
            val props = buildCartItemProperties(null, cartItem)
            Braze.getInstance(context).logCustomEvent("cart_add", props)
        }
    }

    fun logLoyaltyRegistration() {
        val accountType = telnetoAccountManager.accountStore.accountType()
        // A null account type falls back to VISITS.
        val props = BrazeProperties(JSONObject().put("loyaltyType", (accountType ?: Loyalty.AccountType.VISITS).toString()))
        Braze.getInstance(context).logCustomEvent("myp_registration_onboarding", props)
    }

    @Subscribe
    fun onSignInEvent(signInEvent: AddUpdateState) {
        // A failed sign-in changes nothing in Braze.
        if (signInEvent.success) {
            changeBrazeUser(signInEvent.detail)
            Braze.getInstance(context).currentUser?.setPhoneNumber(telnetoAccountManager.accountStore.phoneNumber())
            // Only an extra of "Email" adds the two login events.
            if (signInEvent.extra == "Email") {
                logEvent("myp_app_login")
                logEvent("myp_points_onboarding")
            }
        }
    }

    @Subscribe
    fun onSignUpEvent(signUpEvent: AuthResult) {
        // A null authResponse skips the user change, the attributes and both events.
        signUpEvent.authResponse?.let {
            changeBrazeUser(it.custBillingId)
            // Attributes are set only when Braze has a current user, but the events are logged
            // either way.
            Braze.getInstance(context).currentUser?.let { user ->
                user.setEmail(it.emailAddress)
                user.setFirstName(it.firstName)
                user.setLastName(it.lastName)
            }
            logEvent("myp_reg")
            logEvent("myp_points_onboarding")
        }
    }

}
