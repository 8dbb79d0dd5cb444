/*
 * Sends cart changes to the cart service for the cart id held by the injected cart manager, and on
 * success writes the returned cart back into that manager. A failed response is turned into an
 * exception by ApiHelper's exception builder and thrown. Item changes also pass the returned cart
 * to refreshDynamicPricing, which reloads the shared DynamicPricing rules when enhanced dynamic
 * pricing is enabled, and most of them reset the target flags' prefetch. refreshCart always runs
 * checkout first; checkout sends its request once, guarded by the manager's cartCreating flag,
 * then loads schedules and stockouts into the cart summary view model.
 */
package com.telneto.bread.features.cart

import analytics2.CartAnalytics
import app.auth2.AuthManager
import app.availability.CartAvailabilityManager
import app.availability.CartItemResolver
import app.analytics5.BrazeManager
import app.cart.utils.CartHelper
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.FulfillmentTypeHours
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.RedeemRewardChoiceDto
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.SequenceNumberList
import com.telneto.bread.features.cartsummary.CartSummaryViewModel
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.services.DiscountService
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.PricingRulesLoader
import java.math.BigDecimal
import javax.inject.Inject
import org.joda.time.DateTime
import com.telneto.bread.common.models.CafeHoursResponse
import retrofit2.Response
import app.location.CartItemSource
import app.cart.upsell.TargetFeatureFlags

/**
 * The public vals let callers reach the cart manager, menu repository, schedules and cafe
 * repository through this repository; the private ones are used only by the methods below.
 */
class CartRepository @Inject constructor(
    private val cartService: CartService,
    val cartModel: OrderCartManager,
    val menuModel: OrderMenuRepository,
    private val cartSummaryModel: CartSummaryViewModel,
    val menuTransitionHelper: CartItemResolver,
    val cartItemAvailabilityResolver: CartAvailabilityManager,
    val telnetoAccountManager: AuthManager,
    private val discountService: DiscountService,
    val schedulesAndQuantityRulesModel: OrderScheduleRepository,
    private val dynamicPricingModel: DynamicPricing,
    private val menuService: MenuService,
    private val globalConfigModel: GlobalConfigModel,
    val cafeSearchAndHoursRepository: CafeNetworkRepository,
    private val cartAnalytics: CartAnalytics,
    private val dynamicPricingRepository: PricingRulesLoader,
    private val targetServiceModel: TargetFeatureFlags,
    private val brazeManager: BrazeManager,
) {
    /**
     * Each refresh first runs checkout, so a schedule and stockout fetch always comes before the
     * summary request; applyNewStockouts is passed unchanged to that request.
     */
    suspend fun refreshCart(applyNewStockouts: Boolean = false): Cart? {
        checkout()

        val getCartApiResponse = cartService.getCartSummary(cartModel.cartId, applyNewStockouts)

        when (getCartApiResponse.isSuccessful) {
            true -> {
                // Commit cart to cart model
                cartModel.cart = getCartApiResponse.body()

                // Make sure pricing rules are up-to-date (with enhanced dynamic pricing they follow the cart)
                if (DynamicPricing.currentRules == null || globalConfigModel.isEnhancedDynamicPricingEnabled) {
                    // Without enhanced pricing, rules are loaded only while the shared
                    // DynamicPricing rules are still null, so later refreshes keep them; with it,
                    // every successful refresh reloads them.
                    dynamicPricingRepository.refreshDynamicPricing()
                }

                // The body may be null; the same value was just stored in the cart manager.
                return getCartApiResponse.body()
            }

            // The cart manager keeps whatever checkout stored, because a failed summary request
            // changes nothing.
            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(getCartApiResponse)
        }
    }

    /**
     * Moves the held cart to the slot (and ordering mode) last chosen in the schedule repository,
     * when they differ from the cart's fulfilment time and order type.
     */
    suspend fun updateSlotIfChanged() {
        val slot = schedulesAndQuantityRulesModel.selectedSlot ?: return
        val summary = cartModel.cart?.cartSummary ?: return
        // With no ordering mode chosen, the cart's own order type is reused, so only the slot date
        // can trigger an update.
        val orderType = schedulesAndQuantityRulesModel.orderingMode ?: summary.orderType
        // Example: same slot date, but the ordering mode differs from the cart's order type, so
        // the fulfilment is still updated.
        if (summary.fulfillmentTime != slot.slotDate || summary.orderType != orderType) {
            cartModel.updateFulfillment(slot.slotDate, false, orderType)
        }
    }

    /**
     * Checkout cart, unless that was already done, then refresh schedules and stockouts.
     */
    suspend fun checkout() {
        // Checkout is sent only while the flag is false. The flag is set only after a successful
        // response, so later calls go straight to fetching schedules.
        if (!cartModel.cartCreating) {
            val checkoutResponse = cartService.checkoutAsync(cartModel.cartId, true)
            // Throwing here leaves cartCreating false, so the next call sends checkout again.
            if (!checkoutResponse.isSuccessful) throw ApiHelper.exceptionBuilder.toTelnetoException(checkoutResponse)

            cartModel.cart = checkoutResponse.body()
            cartModel.cartCreating = true
        }

        val cafeId = cartModel.cafeId
        val fulfillmentDate = cartModel.formattedFulfillmentDate

        // This runs on every call, even when checkout was skipped; a null cafe id makes the
        // non-null assertion throw NullPointerException, after any checkout result has already
        // been stored.
        cartSummaryModel.scheduleAndStockout = schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
            cafeId!!,
            fulfillmentDate,
            false
        )
    }

    suspend fun addItems(
        cartItems: CartItemList,
        source: CartItemSource,
        cartId: String? = null,
        skipReducerNotifier: Boolean = false,
    ): Cart? {
        // A null cartId falls back to the id held by the cart manager.
        val cartIdToUse: String? = cartId ?: cartModel.cartId
        val addItemsApiResponse = cartService.addItemsAsync(
            cartId = cartIdToUse,
            cartItemList = cartItems,
            upsellDestination = source,
        )

        when (addItemsApiResponse.isSuccessful) {

            true -> {
                val addedCart = addItemsApiResponse.body()

                // Pricing rules are built from the returned cart before it is committed, so they
                // follow the cart as it is after the add.
                refreshDynamicPricing(addedCart = addedCart)

                cartItems.items.forEach { cartItem -> brazeManager.logCartAdd(cartItem) }

                // cartModel.discounts is read before the returned cart is committed below.
                cartAnalytics.addToCart(cartItems.items, cartModel.discounts, skipReducerNotifier)

                targetServiceModel.resetAndPrefetch()

                // Commit updated cart
                cartModel.restoreCart(addItemsApiResponse.body())
                // The same body that was committed is returned; it may be null.
                return addItemsApiResponse.body()
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(addItemsApiResponse)
        }
    }

    suspend fun removeItems(
        sequenceNumbers: SequenceNumberList,
        cartId: String? = null,
        shouldSendAnalytic: Boolean = false, // Optional parameter to check to send tracking
        itemsAttempted: List<CartItem?> = listOf(),
    ): Cart? {
        // Like addItems, a null cartId falls back to the manager's id, and the returned cart goes
        // through pricing refresh and restoreCart.
        val cartIdToUse: String? = cartId ?: cartModel.cartId
        val removeMultipleApiResponse = cartService.removeMultipleAsync(cartIdToUse, sequenceNumbers)

        when (removeMultipleApiResponse.isSuccessful) {
            true -> {
                targetServiceModel.resetAndPrefetch()
                val removedCart = removeMultipleApiResponse.body()
                refreshDynamicPricing(addedCart = removedCart)
                cartModel.restoreCart(removedCart)
                if (shouldSendAnalytic) {
                    // Analytics is sent only on request, and null entries of itemsAttempted are
                    // dropped first.
                    cartAnalytics.trackQuantityDecrease(listOfCartItems = itemsAttempted.filterNotNull(), isPdpView = false)
                }
                return removeMultipleApiResponse.body()
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(removeMultipleApiResponse)
        }
    }

    /**
     * Unlike removeItems, this returns nothing, sends no analytics and does not reset the target
     * prefetch, but it may reset the tip.
     */
    suspend fun removeMultiple(sequenceNumbers: SequenceNumberList, cartId: String? = null) {
        val cartIdToUse: String? = cartId ?: cartModel.cartId
        val removeMultipleApiResponse = cartService.removeMultipleAsync(cartIdToUse, sequenceNumbers)

        when (removeMultipleApiResponse.isSuccessful) {
            true -> {
                val removedCart = removeMultipleApiResponse.body()

                refreshDynamicPricing(addedCart = removedCart)

                cartModel.restoreCart(removedCart)
                val cartItems: List<CartItem>? = removedCart?.items
                // A null item list counts as not empty here, so with null items neither condition
                // holds and the tip is kept.
                val cartItemsEmpty: Boolean = cartItems?.isEmpty() ?: false
                // all is true on an empty list, so an empty cart sets this as well. Example: two
                // gift cards left resets the tip; a gift card and one other item keeps it.
                val tipAmountAvailableAsAllCartItemsAreGiftCards: Boolean = cartItems?.all { cartItem ->
                    cartItem.type == MenuItemType.GIFT_CARD
                } ?: false
                // Reset the tip when no items other than gift cards are left
                if (cartItemsEmpty || tipAmountAvailableAsAllCartItemsAreGiftCards) {
                    // The empty trailing lambda is passed as the callback, so nothing follows the
                    // tip update here.
                    CartHelper.updateTip(
                        cartModel,
                        BigDecimal.ZERO
                    ) {}
                }
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(removeMultipleApiResponse)
        }
    }

    /**
     * The sequence number and item are sent as given, both possibly null; on success the prefetch
     * is reset, pricing refreshed and the cart restored.
     */
    suspend fun updateItem(sequenceNumber: Long?, cartItem: CartItem?) {
        val updateItemApiResponse: Response<Cart> = cartService.updateItemAsync(
            cartId = cartModel.cartId,
            sequenceNumber = sequenceNumber,
            cartItem = cartItem,
        )
        when (updateItemApiResponse.isSuccessful) {
            true -> {
                targetServiceModel.resetAndPrefetch()
                val updatedCart = updateItemApiResponse.body()

                refreshDynamicPricing(addedCart = updatedCart)

                cartModel.restoreCart(updatedCart)
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(updateItemApiResponse)
        }
    }

    /**
     * The list is cast to donations without checking its elements; the returned cart is assigned
     * directly, with no pricing refresh.
     */
    suspend fun updateDonation(donations: List<*>) {
        val updateDonationApiResponse: Response<Cart> = cartService.addDonationAsync(
            cartModel.cartId,
            @Suppress("UNCHECKED_CAST") (donations as List<CafeHoursResponse.Donation>)
        )
        when (updateDonationApiResponse.isSuccessful) {
            true -> {
                cartModel.cart = updateDonationApiResponse.body()
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(updateDonationApiResponse)
        }
    }

    /**
     * The amount argument is sent as donationItemId.
     */
    suspend fun deleteDonation(amount: Int?) {
        val deleteDonationApiResponse: Response<Cart> = cartService.deleteDonationAsync(
            cartId = cartModel.cartId,
            donationItemId = amount
        )
        when (deleteDonationApiResponse.isSuccessful) {
            true -> {
                cartModel.cart = deleteDonationApiResponse.body()
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(deleteDonationApiResponse)
        }
    }


    /**
     * The first item's quantity is set on the passed object before the request, so it keeps the
     * new value even when the request fails. With no first item, sequence number 0 and a null item
     * are sent.
     */
    suspend fun updateItemQuantity(cartItemSet: CartItemSet, newQuantity: Int): Any? {
        val cartItem: CartItem? = cartItemSet.firstItem
        val sequenceNumberToUpdate: Long = cartItemSet.firstItem?.sequenceNum ?: 0
        if (cartItem != null) cartItem.quantity = newQuantity
        val response = cartService.updateItemAsync(
            cartId = cartModel.cartId,
            sequenceNumber = sequenceNumberToUpdate,
            cartItem = cartItem
        )
        when (response.isSuccessful) {
            true -> {
                val cartResponse = response.body()
                cartModel.cart = cartResponse
                // Returns the cart body, typed Any?, after assigning it directly without
                // restoreCart or pricing refresh.
                return response.body()
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
    }

    /**
     * Removes only the gift card items CartHelper finds in the held cart; with none found, the
     * request is still sent with an empty sequence number list.
     */
    suspend fun clearCart() {
        val giftCardCartItems: List<CartItem> = CartHelper.getGiftCardItems(cartModel)
        val giftCardCartItemSequenceNumbers: List<Long> = giftCardCartItems.map { giftCardCartItem -> giftCardCartItem.sequenceNum }
        val sequenceNumberToRemove = SequenceNumberList(giftCardCartItemSequenceNumbers)
        val updateItemApiResponse = cartService.removeMultipleAsync(cartModel.cartId, sequenceNumberToRemove)
        when (updateItemApiResponse.isSuccessful) {
            true -> {
                val removedCart = updateItemApiResponse.body()
                cartModel.cart = removedCart
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(updateItemApiResponse)
        }
    }

    /**
     * Same path as updateItem, but for a list of items in one request.
     */
    suspend fun updateMultipleItems(cartItems: ArrayList<CartItem>) {
        val updateMultipleItemsResponse = cartService.updateMultipleItemsAsync(
            cartId = cartModel.cartId,
            cartItemList = cartItems
        )

        when (updateMultipleItemsResponse.isSuccessful) {
            true -> {
                targetServiceModel.resetAndPrefetch()

                val addedCart = updateMultipleItemsResponse.body()

                refreshDynamicPricing(addedCart = addedCart)

                cartModel.restoreCart(addedCart)
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(updateMultipleItemsResponse)
        }
    }

    /**
     * conditional = false forces the update whatever the flag says; with the default true, the
     * update runs only when enhanced dynamic pricing is enabled.
     */
    suspend fun refreshDynamicPricing(addedCart: Cart?, conditional: Boolean = true) {
        if (!conditional || globalConfigModel.isEnhancedDynamicPricingEnabled) {
            updateDynamicPricing(addedCart)
        }
    }

    suspend fun updateDynamicPricing(addedCart: Cart?) {
        // A null context skips the request, and the current rules stay.
        val context = dynamicPricingModel.buildPricingContext(addedCart)
        context?.let {
            val mealPeriodsResponse = menuService.getDynamicPricingRulesAsync(
                context,
                globalConfigModel.isFutureOrdersEnabled
            )
            // A failed rules request is not thrown; the previous rules remain in place.
            if (mealPeriodsResponse.isSuccessful) {
                DynamicPricing.updateRules(mealPeriodsResponse.body())
                // The context is stored on the rules only after updateRules, so it is attached to
                // the rules just loaded.
                DynamicPricing.currentRules?.context = context
            }
        }
    }

    /**
     * The order type is set to RPU on the cart read from the manager, then cartModel.cart is sent
     * as the new cart.
     */
    suspend fun updateItemCategoryToRPU() {
        val newCart = cartModel.cart
        newCart?.orderType = OrderType.RPU

        val updateItemApiResponse = cartService.updateCartAsync(cartModel.cartId, cartModel.cart)
        when (updateItemApiResponse.isSuccessful) {
            true -> {
                val updatedCart = updateItemApiResponse.body()

                // Pricing is refreshed even when enhanced dynamic pricing is off, because the
                // order type changed.
                refreshDynamicPricing(addedCart = updatedCart, conditional = false)

                cartModel.restoreCart(updatedCart)
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(updateItemApiResponse)
        }
    }

    /**
     * Builds a new cart in the manager without a network call: the pickup time is now in the
     * cafe's time zone, the lead time comes from the given hours, and the pager number is 0.
     */
    fun applyCafePickup(
        cafe: Cafe?,
        fulfillmentTypeHours: FulfillmentTypeHours,
        orderType: OrderType,
        catering: Address? = null,
    ) {
        cartModel.createCartForCafe(
            cafe = CafeModel(cafe),
            orderType = orderType,
            pickupTime = PickupTime(DateTime.now(fulfillmentTypeHours.cafeDateTimeZone), fulfillmentTypeHours.cafeDateTimeZone, true),
            leadTime = fulfillmentTypeHours.leadTime,
            address = catering,
            pagerNumber = 0,
        )
    }

    /**
     * Same as applyCafePickup with order type RPU, no address and a null pager number rather than
     * 0.
     */
    fun setRpuPickup(cafe: Cafe?, fulfillmentTypeHours: FulfillmentTypeHours) {
        cartModel.createCartForCafe(
            cafe = CafeModel(cafe),
            orderType = OrderType.RPU,
            pickupTime = PickupTime(DateTime.now(fulfillmentTypeHours.cafeDateTimeZone), fulfillmentTypeHours.cafeDateTimeZone, true),
            leadTime = fulfillmentTypeHours.leadTime,
            address = null,
            pagerNumber = null,
        )
    }

    suspend fun updateSetQuantity(cartItemSet: CartItemSet, newQuantity: Int?): Cart? {
        val newCartItemSize = newQuantity ?: 0
        val selectedCartItem: CartItem? = cartItemSet.firstItem
        val currentCartItemSetSize = cartItemSet.quantity
        val quantityDifference = newCartItemSize.minus(currentCartItemSetSize)
        // Worked example: a set of 3 asked to become 5 adds its first item once with quantity 2.
        // Asked to become 1, it removes the first 2 entries of the set. A null new quantity counts
        // as 0 and removes the whole set. A difference of 0 sends nothing and returns the current
        // cart.
        if (quantityDifference == 0) return cartModel.cart
        return if (quantityDifference >= 0) { //add the difference between new quantity and old quantity
            // The first item's quantity is overwritten with the difference, so only the added
            // count is sent.
            selectedCartItem?.quantity = quantityDifference
            // With no first item, nothing is sent and null is returned.
            selectedCartItem?.let { cartItem ->
                addItems(
                    cartItems = CartItemList(listOf(cartItem)),
                    source = CartItemSource.CART,
                    cartId = selectedCartItem.cartId,
                    skipReducerNotifier = true
                )
            }
        } else { //remove the difference between old quantity and new quantity - positive integer only
            // Example: a set of 4 asked to become 1 gives a difference of -3, so the first 3
            // entries are removed.
            val rangeToRemove = -quantityDifference
            // rangeToRemove must not exceed the size of cartItemList, or subList throws
            // IndexOutOfBoundsException.
            val candidatesToRemove =
                cartItemSet.cartItemList.subList(0, rangeToRemove)
            removeItems(
                sequenceNumbers = SequenceNumberList(
                    candidatesToRemove.map { it.sequenceNum }),
                cartId = selectedCartItem?.cartId,
                shouldSendAnalytic = true,
                itemsAttempted = candidatesToRemove
            )
        }
    }


    /**
     * Builds the choice request from the account store's loyalty card number and billing id plus
     * the reward's choice group token, which may be null.
     */
    suspend fun chooseRewardChoice(reward: Reward?, choiceId: Long?) {
        val redeemRewardForChoice = RedeemRewardChoiceDto(
            telnetoAccountManager.accountStore.getLoyaltyCardNumber(),
            telnetoAccountManager.accountStore.billingId,
            reward?.rewardsChoiceGroup?.token,
            choiceId
        )

        val redeemRewardResponse = discountService.chooseChoiceRewardToken(
            telnetoAccountManager.accountStore.billingId,
            redeemRewardForChoice
        )

        when (redeemRewardResponse.isSuccessful) {
            true -> {
                // On success only the cached rewards information is cleared; the cart is not
                // touched.
                RewardsModel.clearInformation()
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(redeemRewardResponse)
        }
    }

    /**
     * The returned cart is assigned directly, with no pricing refresh or restoreCart.
     */
    suspend fun redeemReward(redeemReward: RedeemReward) {
        val redeemRewardApiResponse = cartService.redeemReward(cartModel.cartId, redeemReward)
        when (redeemRewardApiResponse.isSuccessful) {
            true -> {
                val redeemedCart = redeemRewardApiResponse.body()
                cartModel.cart = redeemedCart

            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(redeemRewardApiResponse)
        }
    }

    /**
     * The reward is removed by its promo code; removeRewardByCode does the same with a code given
     * directly.
     */
    suspend fun removeReward(reward: Reward) {
        val redeemRewardApiResponse = cartService.removeReward(cartModel.cartId, reward.promoCode)
        when (redeemRewardApiResponse.isSuccessful) {
            true -> {
                val redeemedCart = redeemRewardApiResponse.body()
                cartModel.cart = redeemedCart

            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(redeemRewardApiResponse)
        }
    }

    suspend fun removeRewardByCode(rewardCode: String) {
        val redeemRewardApiResponse = cartService.removeReward(cartModel.cartId, rewardCode)
        when (redeemRewardApiResponse.isSuccessful) {
            true -> {
                val redeemedCart = redeemRewardApiResponse.body()
                cartModel.cart = redeemedCart
            }

            false -> throw ApiHelper.exceptionBuilder.toTelnetoException(redeemRewardApiResponse)
        }
    }
}

/** The cart repository under the name the cart's continuations and references use. */
typealias CartManager = CartRepository
