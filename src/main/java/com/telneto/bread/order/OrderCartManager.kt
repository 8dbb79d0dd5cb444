/*
 * Keeps the customer's current order cart in memory and in step with the cart server: it creates
 * the cart, updates it, adds, changes and removes items, and derives fulfillment, pricing and SMS
 * flags from the held cart and the café session. Server results reach the held cart through
 * setCart, which stamps and enriches each item and posts LabelState on the event bus for screens
 * to re-read. Create, update and bulk-add calls block on execute() and throw the mapped
 * TelnetoException on failure, while per-item updates, removals and single adds run as tasks whose
 * callbacks replace the cart. The shared state is the held cart, the pendingRequests counter and
 * the current café in cafeSession, which cafeId and several checks read. createCartForCafe sets
 * the café before createCart, createCart hands off to updateCart when a cart is already held, and
 * clearCart resets everything on reset errors and on sign-out.
 */
package com.telneto.bread.order

import android.content.SharedPreferences
import app.messages.ApiErrorMapper
import app.auth2.AuthManager
import eventbus.EventHandler
import cartbutton.DisableCartButtonEvent
import cartbutton.EnableCartButtonEvent
import app.cart.utils.CartHelper
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.Customer
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PaymentSummary
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.SequenceNumberList
import com.telneto.bread.common.models.orderTypeAnalytic
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.DateHelper
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.ItemQueue
import com.telneto.bread.common.utils.SelfServiceSwapper
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.fetchtasks.AddItemTask
import com.telneto.bread.network.fetchtasks.RemoveMultipleItemsTask
import com.telneto.bread.network.fetchtasks.UpdateCartItemFetchTask
import com.telneto.bread.network.fetchtasks.UpdateMultipleCartItemsFetchTask
import com.telneto.bread.network.models.DisplayInfo
import com.telneto.bread.network.repositories.CafeLeadTimeStore
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.utils.CartResetCheck
import com.telneto.bread.network.utils.DeliveryInfoTranslator
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.TaskCallback
import com.telneto.bread.order.model.CartEnrichmentProvider
import com.telneto.bread.order.model.PendingPromo
import com.telneto.bread.order.OrderMenuRepository as NotificationStore
import com.stripe.android.camera.framework.util.g_2
import com.stripe.android.camera.framework.util.A
import contactinfo.ContactInfoSource
import events.CartResetEvent
import app.events2.ErrorResult
import app.events2.ErrorWrapper
import app.events2.FetchPaymentMethodsEvent
import events.InvalidFulfillmentEvent
import app.events2.LabelState
import app.events2.RewardRedeemedEvent
import events.SignOutEvent
import logging.Logger
import analytics2.AnalyticsTracker
import analytics2.CartAnalytics
import analytics2.CheckoutAnalytics
import app.location.CartItemSource
import app.location.DeliveryProvider
import offers.PaymentOffer as CafeModelCallback
import org.joda.time.DateTime
import registry.RegistryEvent
import tracking.CartEventLogger
import app.cart.upsell.TargetFeatureFlags
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Constructed by injection with the services, stores and preferences the cart calls use;
 * checkoutAnalytics is only a constructor parameter and is not kept as a property.
 */
open class OrderCartManager @Inject constructor(
    val analytics: CartAnalytics,
    val cartService: CartService,
    val cartResetCheck: CartResetCheck,
    val cartStore: CartEnrichmentProvider,
    checkoutAnalytics: CheckoutAnalytics,
    val cafeSession: CafeSelectionManager,
    val deliveryInfoTranslator: DeliveryInfoTranslator,
    val globalConfig: GlobalConfigModel,
    val cartUpdateListener: MenuLoader,
    val cartEvents: NotificationStore,
    val customerSession: AuthManager,
    val errorMapper: ApiErrorMapper,
    val pendingCartItems: ItemQueue,
    val preferences: SharedPreferences,
    val appPreferences: SharedPreferencesHelper,
    val cartSyncer: StringUtils2,
    val leadTimeRepository: CafeLeadTimeStore,
    val cartRefresher: TargetFeatureFlags,
    val menuRepository: CafeNetworkRepository,
    val dateChecker: DateHelper,
    val itemRemover: CartEventLogger,
    val cartItemProcessor: SelfServiceSwapper,
) {
    init {
        Logger.instance.tag(OrderCartManager::class.java.simpleName)
    }

    @JvmField
    var cart: Cart? = null

    var reward: Reward? = null

    /**
     * The backing value that pendingPromo reads and writes through its property delegate, so both
     * names always show the same promo.
     */
    var orderState: PendingPromo? = null

    /** The pending promo under the name most screens read it by. */
    var pendingPromo: PendingPromo? by this::orderState

    /** The product a bakery carousel tap last asked for (set by setCurrentRequestedProduct). */
    var currentRequestedProduct: com.telneto.bread.common.models.Placard? = null

    /** Remembers [product] as the one asked for; the caller passes no option set or side with it. */
    fun setCurrentRequestedProduct(product: com.telneto.bread.common.models.Placard?, optSet: Any?, side: Any?) {
        currentRequestedProduct = product
    }

    val itemBuffer = ArrayList<Any?>()
    var paymentSummary: PaymentSummary? = null
    /** The placed order's id, as the checkout writes it from the payment summary. */
    var orderId: String? = null
    /**
     * The number of item-update calls in flight. updateItem, updateItemWithCallback and
     * updateItems raise it, finishPending lowers it and posts LabelState only once it reaches
     * zero, addItems lowers it on failure, and clearCart resets it to 0.
     */
    var pendingRequests = 0
    var savedItems2: MutableList<CartItem>? = null
    var alternateItems2: MutableList<CartItem>? = null
    /** The account's rewards as last loaded; the discounts request offers them for the cart. */
    @get:JvmName("getSavedRewards")
    var savedItems: List<Reward>? = null
    /** The discounts the server found for the cart at the last rewards load. */
    var alternateItems: List<com.telneto.bread.common.models.discounts.ApplicableDiscount>? = null
    /** Whether the customer took a subscription in this cart's checkout (the order status reads it). */
    var didSubscribeInCart = false
    /** The cafe id the guest's location picked first, for analytics; blank counts as unset. */
    var prioritizeGuestLocationCafeId: String? = null
    /** The donations the selected cafe offers, as its hours last reported them. */
    var incomingDonations: List<com.telneto.bread.common.models.CafeHoursResponse.Donation> = emptyList()
    /**
     * The customer getter falls back to this value only when no cart is held.
     */
    var storedCustomer: Customer? = null
    var pendingAddItems: ArrayList<CartItem>? = null
    var editingItem: CartItem? = null
    var pendingMessage: String? = null
    var cleared = false
    var errorMessage: String? = null
    var savedInstructions = ""
    /**
     * Combined with isSmsRequired in isContactlessDelivery; clearCart resets it to false.
     */
    var isContactless = false
    var fulfillmentTime: DateTime? = null
    var currentOffer: CafeModelCallback? = null
    /**
     * restoreCart writes the outgoing cart's service charges here before it swaps in the new cart.
     */
    var previousServiceCharges: List<*>? = null

    /**
     * Starts true. createCartForCafe and createCart re-derive it from the café's
     * "cutlery-default-off" feature, but only while isCutleryOverridden is false.
     */
    var cutleryEnabled = true
    var isCutleryOverridden = false

    /**
     * clearCart resets isAddingItems and isUpdatingItems to false, and createCart sets
     * cartCreating to false before it sends the create call.
     */
    var isAddingItems = false
    var isUpdatingItems = false
    var cartCreating = false
    var pendingCartCheck = false

    val hasCart: Boolean
        get() = cart != null

    /** Whether a You Pick Two combo is half built: its first pick is made and the second awaited (ComboPreferences' keys). */
    fun hasComboInProgress(): Boolean = preferences.getBoolean("pick_two_combo_item", false)

    /**
     * True when no cart is held, or when CartHelper finds no items in the held cart.
     */
    val isCartEmpty: Boolean
        get() = !hasCart || CartHelper.getCartItems2(this).isEmpty()

    var syncing = false
    var menuVersion: String? = null

    var displayInfo: DisplayInfo? = null

    var extraItems: List<Any?> = ArrayList()

    /**
     * Requires both conditions: the current café offers contactless dine-in, and the held cart's
     * order type is DINEIN.
     */
    val isDineInEnabled: Boolean
        get() = cafeSession.isContactlessDineInAvailable && isDineIn

    /** Prices are per café, so they are shown once a café is selected. */
    fun isPricingEnabled(): Boolean = cafeSession.currentCafe != null

    /** The café the order is placed at: the café session's current café. */
    val location get() = cafeSession.currentCafe

    val isCurbside: Boolean
        get() = OrderType.CURBSIDE == orderType

    val isDelivery: Boolean
        get() = OrderType.DELIVERY == orderType

    val isDineIn: Boolean
        get() = OrderType.DINEIN == orderType

    /**
     * False without a cart. The hasCart check short-circuits first, so the !! dereferences are
     * never reached with a null cart; after that the delivery info must be present and its
     * provider must equal DeliveryProvider.DOORDASH.
     */
    val isDoorDash: Boolean
        get() = hasCart && 
                cart!!.deliveryInfo != null && 
                DeliveryProvider.DOORDASH == cart!!.deliveryInfo?.deliveryProvider

    val isDriveThru: Boolean
        get() = OrderType.DRIVE_THRU == orderType

    /**
     * Both conditions must hold, so contactless alone is not enough when isSmsRequired is false.
     */
    val isContactlessDelivery: Boolean
        get() = isSmsRequired && isContactless

    val isRpu: Boolean
        get() = OrderType.RPU == orderType

    /**
     * Whether a placed order opens the order confirmation (an in-café pickup, as the pending order's
     * isInCafePickup says) rather than the order status.
     */
    fun useOrderConfirmation(): Boolean = isRpu

    /**
     * SMS counts as available for delivery orders when delivery SMS is enabled in the global
     * config, and for RPU, curbside and drive-thru orders when pickup SMS is enabled for the
     * current café. The result then also needs isBelowMinimumOrder.
     */
    val isSmsRequired: Boolean
        get() {
            val globalConfig = globalConfig
            var smsAvailable = globalConfig.isDeliverySmsEnabled && isDelivery   
            val pickupEnabled = globalConfig.isPickupSMSEnabledForCafe(
                cafeSession.currentCafe
            )   
            // The pickup branch can only turn availability on, never off, so it works whatever the
            // delivery flag gave.
            if (pickupEnabled && (isRpu || isCurbside || isDriveThru)) { 
                smsAvailable = true
            }   
            // Example: a curbside order with pickup SMS on and a subtotal of 8.00 against a
            // lead-time minimum of 10.0 gives true; the same order at 12.00 gives false. Dine-in
            // with contactless dine-in available passes the first test without any SMS flag.
            return (isDineInEnabled || smsAvailable) && isBelowMinimumOrder
        }

    val isBelowMinimumOrder: Boolean
        get() {
            // Throws NullPointerException when no café is selected, and so does every getter that
            // reads this one, isSmsRequired included.
            val cafeId = cafeId!!
            val leadTimeFors = leadTimeRepository.findLeadTimeForCafe(cafeId)
            // Compares the subtotal before savings with the café's lead-time minOrderAmount; for
            // example, 9.50 against 10.0 gives true. This minimum comes from the lead-time store,
            // not from the minOrderAmount getter below.
            if (null != leadTimeFors) {
                return CartHelper.getSubtotalBeforeSavings(this).toDouble() < leadTimeFors.minOrderAmount
            }   
            // A café with no lead-time record counts as below the minimum.
            return true
        }

    /**
     * A null or non-positive walletFutureDays turns the check off. Otherwise the order is blocked
     * when dateChecker.isWithinDays reports that the fulfillment time is not within that many
     * days. With walletFutureDays of 7 and a fulfillment time ten days out, that gives true. A
     * cart with no fulfillment time is never blocked.
     */
    val isWalletFutureBlocked: Boolean
        get() {
            val time = CartHelper.getFulfillmentTime(this)
            val globalConfig = globalConfig
            val maxDays = globalConfig.walletFutureDays ?: 0
            if (time != null && maxDays > 0) {
                return !dateChecker.isWithinDays(time, globalConfig.walletFutureDays)
            }   
            return false
        }

    /**
     * Each item is stamped with the cart's id and enriched before the cart is stored. LabelState
     * is posted once this.cart is replaced: on the main thread the bus calls its handlers at once,
     * and they read the held cart (the e-gift card's add starts from it). Passing null clears the
     * held cart without posting.
     */
    fun setCart(cart: Cart?) {
        if (cart != null) {
            val cartId = cart!!.cartId
            for (item in cart!!.items) {
                item.cartId = cartId
            }
            cartStore.enricher.enrich(cart!!.items)
        }
        this.cart = cart
        if (cart != null) EnforcerProvider.getInstance().post(LabelState())
    }

    /**
     * Blocks on the network through execute(), so it must not run on Android's main thread. The
     * cart button is disabled first, and this method posts EnableCartButtonEvent only on a
     * successful response whose cart id matches.
     */
    fun addItems(items: List<CartItem>, source: CartItemSource) {
        EnforcerProvider.getInstance().post(DisableCartButtonEvent())
        
        // For a combo, each child item's special instructions are truncated and the combo item's
        // own are not. Every other item is truncated directly.
        for (item in items) {
            if (item.childItems != null && !item.childItems.isEmpty() && item.type != null && 
                item.type == MenuItemType.COMBO) {
                
                for (childItem in item.childItems) {
                    childItem.truncateSpecialInstructions()
                }
            } else {
                item.truncateSpecialInstructions()
            }
        }
        
        // The cart id comes from the first item when that item carries one, otherwise from the
        // held cart. An empty list throws IndexOutOfBoundsException here, before any call is sent.
        val execute = cartService.addItems(
            if (items[0].cartId != null) items[0].cartId 
            else this.cartId, 
            CartItemList(items), 
            source
        ).execute()
        
        if (execute.isSuccessful) {
            val cart = execute.body()
            // A successful body is applied only when its id equals the held cart's id; any other
            // body is dropped without events or an exception.
            if (cart != null && cart.cartId != null && cart.cartId == cartId) {
                setCart(cart)
                // With hasChanged true, notifyCartChanged fetches pricing rules only when enhanced
                // dynamic pricing is enabled.
                notifyCartChanged(cart, true, true)
                cartRefresher.resetAndPrefetch()
                val application2 = EnforcerProvider.getInstance()
                application2.post(EnableCartButtonEvent())
                application2.post(ErrorResult(null))
            }   
        } else {
            val error = errorMapper.toTelnetoException(execute)
            // Lowers pendingRequests even though this method never raised it; decrementPending
            // keeps the count from going below zero.
            decrementPending()
            val application = EnforcerProvider.getInstance()
            application.post(ErrorResult(error))
            application.post(ErrorWrapper())  
            // A reset-required error also posts CartResetEvent, but the exception is still thrown
            // after all the broadcasts.
            if (cartResetCheck.isCartResetRequired(error.errorResponse)) {
                application.post(CartResetEvent())
            }   
            throw error
        }
    }

    /**
     * An empty list posts RewardRedeemedEvent and clears the upsell programs, but sends nothing
     * and never calls onFinish. Otherwise onFinish runs after either outcome of the removal.
     */
    fun removeItems(items: ArrayList<CartItem>, onFinish: () -> Unit) {
        EnforcerProvider.getInstance().post(RewardRedeemedEvent())
        clearUpsellPrograms()
        val sequenceNums = mutableListOf<Long>()
        
        if (!items.isEmpty()) {
            for (item in items) {
                sequenceNums.add(item.sequenceNum)
            }
            
            val task = RemoveMultipleItemsTask(
                if (!items.isEmpty() && items[0].cartId != null) items[0].cartId 
                else this.cartId,
                SequenceNumberList(sequenceNums.toMutableList())
            )
            
            // On a failed call cartResult hands over null, and setCart(null) then drops the held
            // cart without posting LabelState.
            task.setCallback(cartResult { updatedCart ->
                setCart(updatedCart)
                onFinish()
            })
            // The task is started only if it is not already running.
            if (!task.isRunning) {
                task.call()   
            }   
        }
    }

    /** A callback handing a call's cart to [block], or null when the call failed. */
    private fun cartResult(block: (Cart?) -> Unit) = object : RetrofitTaskCallback<Cart> {
        override fun onSuccess(result: Cart) = block(result)
        override fun onException(e: TelnetoException) = block(null)
    }

    /** The same for a background task, whose callback takes its result untyped. */
    private fun taskResult(block: (Cart?) -> Unit) = object : TaskCallback<Any> {
        // A result that is not a Cart becomes null through the safe cast, so the caller treats it
        // the same as a failure.
        override fun onSuccess(result: Any) = block(result as? Cart)
        override fun onException(ex: TelnetoException) = block(null)
    }

    /**
     * Resets the upsell programs on the held cart object in place. The reassignment writes back
     * the same object without going through setCart, and with no cart nothing happens.
     */
    fun clearUpsellPrograms() {
        cart?.let {
            it.resetUpsellPrograms()
            cart = it
        }   
    }

    /**
     * Stores the cart, then makes the given café current; a null café is also applied. The menu is
     * reloaded, blocking, only when a café is given and hasChanged is true. The reload uses the
     * café id just set and fulfillmentDate, which is null for ASAP orders.
     */
    fun applyCart(cart: Cart?, cafe: CafeModel?, hasChanged: Boolean) {
        setCart(cart)
        cafeSession.setCurrentCafe(cafe)
        
        if (cafe != null && hasChanged) {
            cartUpdateListener.loadMenuBlocking(cafeId!!, fulfillmentDate)
        }   
    }

    /**
     * Requires a held cart, and the !! throws without one. It mutates the held cart's summary and
     * sends that same object to updateCart, which blocks and may throw.
     */
    fun updateFulfillment(time: DateTime?, hasChanged: Boolean, type: OrderType?) {
        val cart = cart!!
        
        // isDelivery still reads the order type held before this call, because type is only
        // written below. A delivery cart with hasChanged true keeps its old time; every other case
        // takes the new time.
        if (!isDelivery || (isDelivery && !hasChanged)) {
            cart.cartSummary?.fulfillmentTime = time
        }   
        
        cart.cartSummary?.orderType = type
        
        // When nothing changed, the lead time is cleared so the server works from the fulfillment
        // time.
        if (!hasChanged) {
            if (cart.cartSummary != null) {
                cart.cartSummary?.leadTime = null
            }   
        }   
        
        // Blanking MENU_VERSION in preferences drops the stored menu version, and updateCart does
        // the same when the fulfillment type changes.
        appPreferences.preferences.edit().putString("MENU_VERSION", "").apply()
        cart.isASAP(hasChanged)
        cart.futureMenuEnabled = globalConfig.isFutureOrdersEnabled
        updateCart(cart)
    }

    /**
     * The counter is raised before the task starts. On success the returned cart replaces the held
     * one; on failure the held cart is kept. finishPending posts LabelState with selected set to
     * the outcome once no other update is in flight.
     */
    fun updateItem(item: CartItem, quantity: Long, source: CartItemSource) {
        pendingRequests++
        clearUpsellPrograms()
        
        val task = UpdateCartItemFetchTask(
            if (item.cartId != null) item.cartId else cartId, 
            quantity, 
            item
        )
        
        task.setCallback(cartResult { updatedCart ->
            if (updatedCart != null) {
                setCart(updatedCart)
            }
            finishPending(updatedCart != null)
        })
        if (!task.isRunning) {
            task.call()   
        }   
    }

    /**
     * Works like updateItem, and calls onFinish after finishPending for both success and failure.
     */
    fun updateItemWithCallback(item: CartItem, quantity: Long, source: CartItemSource, onFinish: () -> Any) {
        pendingRequests++
        clearUpsellPrograms()
        
        val task = UpdateCartItemFetchTask(
            if (item.cartId != null) item.cartId else cartId, 
            quantity, 
            item
        )
        
        task.setCallback(cartResult { updatedCart ->
            if (updatedCart != null) {
                setCart(updatedCart)
            }
            finishPending(updatedCart != null)
            onFinish.invoke()
        })
        if (!task.isRunning) {
            task.call()   
        }   
    }

    /**
     * Sends every item in one request and uses the first item's cart id when it has one. A failure
     * keeps the held cart, and onFinish runs after either outcome.
     */
    fun updateItems(items: ArrayList<CartItem>, hasChanged: Boolean, onFinish: () -> Unit) {
        pendingRequests++
        clearUpsellPrograms()
        
        val cartId = if (items[0].cartId != null) items[0].cartId else this.cartId
        val task = UpdateMultipleCartItemsFetchTask(
            cartId,
            items
        )
        
        task.setCallback(cartResult { updatedCart ->
            if (updatedCart != null) {
                setCart(updatedCart)
            }
            finishPending(updatedCart != null)
            onFinish()
        })
        if (!task.isRunning) {
            task.call()
        }   
    }

    /**
     * Blocks on the network and needs a held cart, because cart!!.cartId throws without one.
     * Changes of location and of fulfillment type are found by comparing the response with the
     * cart held before applyCart replaces it, so those comparisons must stay ahead of applyCart.
     */
    fun updateCart(cartRequest: Cart?): Cart {
        EnforcerProvider.getInstance().post(RewardRedeemedEvent())
        
        var isFulfillmentTypeChange = false
        val cafeSelection = cafeSession
        // A null request is still sent, and the flag is set only on a non-null request. It is
        // false when there is no current café.
        cartRequest?.serviceFeeSupported =
            cafeSelection.currentCafe?.hasFeature("delivery-provider-integration") ?: false
        
        var cartResponse = Cart()
        val execute = cartService.updateCart(cart!!.cartId, cartRequest).execute()
        
        if (execute.isSuccessful && execute.body() != null) {
            cartRefresher.resetAndPrefetch()
            cartResponse = execute.body()!!
            
            // hasChanged is false here, so pricing rules are always fetched. !isCartEmpty still
            // reads the old held cart, because the response is not applied until applyCart.
            notifyCartChanged(cartResponse, false, !isCartEmpty)
            
            // This local cartId is a Boolean that marks a location change. For delivery orders it
            // is true when the response carries delivery info that differs from the held cart's;
            // for other orders it is true when the café id differs. For example, held café 101
            // against response café 205 gives true.
            val cartId = if (cartResponse.cartSummary?.orderType.isDelivery) {
                cartResponse.deliveryInfo != null &&
                        cartResponse.deliveryInfo != cart!!.deliveryInfo
            } else {
                cart!!.cafeId != cartResponse.cafeId
            }
            
            isFulfillmentTypeChange = cartResponse.cartSummary?.orderType != orderType
            
            // After this call the response is the held cart, so orderType and cafeId read the
            // response from here on, and the menu reload runs because hasChanged is true.
            applyCart(cartResponse, cafeSelection.currentCafe, true)
            
            var locationLabel = if (cartId) g_2.A(cartResponse, cafeSelection) else null
            var typeAnalytic: String? = null   
            if (isFulfillmentTypeChange) {
                val orderType = cartResponse.cartSummary?.orderType
                
                if (orderType != null) {
                    // cartResponse is the same object that applyCart stored, so the swapped list
                    // becomes the held cart's items directly.
                    val cartItems = cartResponse.items
                    val cartItemList = CartItemList(cartItems)
                    cartItemProcessor.applySelfServiceSwaps(cartItemList, orderType)
                    cartResponse.items = cartItemList.getItems()
                }   
                
                // this.orderType now reads the response's type, so the analytics value describes
                // the new fulfillment type.
                typeAnalytic = if (this.orderType != null) this.orderType.orderTypeAnalytic else null
                
                appPreferences.preferences.edit().putString("MENU_VERSION", "").apply()
            }   
            
            // Throws NullPointerException when the café session has no current café id.
            val cafeIdString = cafeId!!.toString()
            
            if (locationLabel != null) {
                AnalyticsTracker.sendEvent("Fulfillment Location Change", mapOf(
                    "cd.appOrderFulfillmentLocationChange" to "1",
                    "cd.appCafeId" to cafeIdString,
                    "cd.appOrderFulfillmentLocation" to locationLabel,
                ))
            }   
            
            if (typeAnalytic != null) {
                AnalyticsTracker.sendEvent("Fulfillment Type Change", mapOf(
                    "cd.appOrderFulfillmentTypeChange" to "1",
                    "cd.appOrderFulfillmentMethod" to typeAnalytic,
                ))
            }   
        } else {
            val execute2 = errorMapper.toTelnetoException(execute)
            if (cartResetCheck.isCartResetRequired(execute2.errorResponse)) {
                clearCart()
            } else {
                EnforcerProvider.getInstance().post(ErrorWrapper())
            }
            // An invalid-fulfillment error does not throw: an event is posted and the held cart is
            // returned, or the empty Cart() created above when none is held. Every other failure
            // is thrown after the reset or error broadcast.
            if (execute2.errorResponse != null && "cart.input.invalidfulfillment" == execute2.errorResponse?.errorMessageKey) {
                cartResponse = cart ?: cartResponse
                EnforcerProvider.getInstance().post(InvalidFulfillmentEvent())
            } else {
                throw execute2
            }
        }   
        
        // This is posted on success and on the invalid-fulfillment path. On that path the label
        // comes from the held cart, or the blank Cart() when none is held.
        val labelState = LabelState(0)
        labelState.label = cartResponse.cartExceptionString
        EnforcerProvider.getInstance().post(labelState)
        return cartResponse
    }

    /**
     * Stamps the current time in analytics slot 284 for an e-gift card and in slot 287 otherwise.
     * The task runs asynchronously as a background task; a returned cart replaces the held one,
     * and a failure leaves it as it was.
     */
    fun addItem(item: CartItem, source: CartItemSource) {
        if (item.isEGiftCard) {
            analytics.analytics.screenStartTimes[284] = System.currentTimeMillis()
        } else {
            analytics.analytics.screenStartTimes[287] = System.currentTimeMillis()
        }
        
        clearUpsellPrograms()
        EnforcerProvider.getInstance().post(RewardRedeemedEvent())
        
        val task = AddItemTask(item, true, source, preferences)
        task.setBackgroundTask(true)
        task.setCallback(taskResult { updatedCart ->
            if (updatedCart != null) {
                setCart(updatedCart)
            }
        })
        if (!task.isRunning) {
            task.execute()   
        }   
    }

    /**
     * Unlike addItem, this posts no RewardRedeemedEvent, stamps no timing slot and runs as a
     * non-background task. The cart is replaced only when the task returns one.
     */
    fun addItemsBatch(items: ArrayList<CartItem>, source: CartItemSource, onFinish: Boolean) {
        clearUpsellPrograms()
        val task = AddItemTask(items, false, source, preferences)
        task.setBackgroundTask(false)
        task.setCallback(taskResult { updatedCart ->
            if (updatedCart != null) {
                setCart(updatedCart)
            }
        })
        if (!task.isRunning) {
            task.execute()   
        }   
    }

    /**
     * A null cart does nothing. Pricing rules are fetched when hasChanged is false or when
     * enhanced dynamic pricing is on. createCart and updateCart pass false and always fetch;
     * addItems passes true. A new DynamicPricing is built on each call, and clearCart empties its
     * shared listeners.
     */
    fun notifyCartChanged(cart: Cart?, hasChanged: Boolean, hasMergedItems: Boolean) {
        if (cart != null) {
            val dynamicPricing = DynamicPricing()
            if (!hasChanged || globalConfig.isEnhancedDynamicPricingEnabled) {
                dynamicPricing.fetchPricingRules(cart) { hasMergedItems }
            }   
        }   
    }

    /**
     * Needs a held cart, because the !! throws otherwise. The outgoing cart's service charges are
     * kept before the new cart is set.
     */
    fun restoreCart(cart: Cart?) {
        previousServiceCharges = this.cart!!.serviceCharges
        setCart(cart)
    }

    /** Fetches the held cart again from the server and applies it; without a cart nothing is fetched. */
    fun refreshCart() {
        val cartId = cartId ?: return
        // The call runs asynchronously. An empty body or a failure is ignored and leaves the held
        // cart unchanged. A body goes through applyCart with hasChanged true, so the menu is
        // reloaded for the current café.
        cartService.getCartSummaryLegacy(cartId, null).enqueue(object : retrofit2.Callback<Cart> {
            override fun onResponse(call: retrofit2.Call<Cart>, response: retrofit2.Response<Cart>) {
                response.body()?.let { applyCart(it, cafeSession.currentCafe, true) }
            }

            override fun onFailure(call: retrofit2.Call<Cart>, t: Throwable) {}
        })
    }

    /**
     * Called on reset-required errors and on sign-out. The direct null assignment skips setCart,
     * so LabelState is posted explicitly below. Besides the cart, it clears the current café, the
     * in-flight count, the contact info caches and both offer holders.
     */
    fun clearCart() {
        cart = null
        DynamicPricing.listeners.clear()
        cafeSession.setCurrentCafe(null)
        pendingRequests = 0
        isContactless = false
        cleared = false
        currentOffer = null   
        ContactInfoSource.cachedContactInfo = null
        ContactInfoSource.pendingContactInfo = null
        EldaVoCartOffer.currentOffer = null
        val application = EnforcerProvider.getInstance()
        application.post(LabelState())
        isAddingItems = false
        isUpdatingItems = false
    }

    /**
     * Builds a new cart request for the café and creates or updates it through createCart, which
     * blocks and throws on failure. The café is made current before createCart so that the
     * service-fee and cutlery checks see it. Queued items are then added.
     */
    fun createCartForCafe(
        cafe: CafeModel, 
        orderType: OrderType, 
        pickupTime: PickupTime, 
        leadTime: Int, 
        address: Address?, 
        pagerNumber: Int?
    ) {
        appPreferences.setHasSeenYp2Modal(false)
        
        val cafeId = cafe.cafeId
        val asap = pickupTime.isAsap()
        // An explicit pager number wins over the café's.
        val pagerNum = pagerNumber ?: cafe.pagerNumber
        
        val deliveryInfo = deliveryInfoTranslator.translateToDeliveryInfo(
            address,
            cafe.distance,
            customerSession.isContactless()
        )
        
        val customer = customerSession.accountStore.customer
        val cart = Cart(
            cafeId,
            orderType,
            asap,
            pagerNum,
            deliveryInfo,
            null,
            customer
        )
        
        // An ASAP pickup sends the lead time; a scheduled one sends its time as the fulfillment
        // time.
        if (pickupTime.isAsap) {
            if (cart.cartSummary != null) {
                cart.cartSummary?.leadTime = leadTime
            }   
        } else {
            val fulfillmentTime = pickupTime.time
            if (cart.cartSummary != null) {
                cart.cartSummary?.fulfillmentTime = fulfillmentTime
            }   
        }   
        
        cafeSession.setCurrentCafe(cafe)
        cart.setIsContactless(customerSession.isContactless())
        
        // The cutlery default follows the café's feature flag unless the customer has set it
        // themselves.
        if (!isCutleryOverridden) {
            cutleryEnabled = !(cafeSession.currentCafe?.hasFeature("cutlery-default-off") ?: false)
        }   
        
        // Delivery takes the address's instructions, and curbside takes the saved
        // SPECIAL_INSTRUCTIONS preference only when the café offers curbside. Every other case
        // sends an empty string.
        val instructions = when (orderType) {
            OrderType.DELIVERY -> address?.deliveryInstructions ?: ""  
            OrderType.CURBSIDE -> {
                if (cafeSession.currentCafe?.hasCurbside() == true) {
                    preferences.getString("SPECIAL_INSTRUCTIONS", "") ?: ""   
                } else {
                    ""
                }
            }   
            else -> ""
        }   
        
        if (cart.cartSummary != null) {
            cart.cartSummary?.specialInstructions = instructions
        }   
        
        EnforcerProvider.getInstance().post(RewardRedeemedEvent())
        
        // When a cart is already held, createCart returns the updated cart from updateCart.
        // applyCart with hasChanged true then reloads the menu for the café.
        applyCart(createCart(cart), cafe, true)
        
        val pendingCartItems = pendingCartItems
        if (pendingCartItems.hasItems()) {
            @Suppress("UNCHECKED_CAST") val items = pendingCartItems.items as ArrayList<CartItem>
            // addItems blocks and can throw. If it does, the analytics, the per-item logging and
            // the clearing below are skipped, and the exception leaves this method.
            addItems(items, CartItemSource.NONE)
            
            val mergedItems = i_2.Q(items)
            val discounts = discounts
            analytics.addToCart(mergedItems, discounts, false)
            
            items.forEach {
                itemRemover.logCartAdd(it)
            }   
            
            items.clear()
        }   
        
        val application = EnforcerProvider.getInstance()
        // Posted after all the steps above, in addition to the post made by setCart, so screens
        // see the cart with the queued items added.
        application.post(LabelState())
    }

    /**
     * Blocks on the network and throws the mapped TelnetoException on failure. The returned cart
     * is not stored here, because createCartForCafe passes it to applyCart.
     */
    fun createCart(cart: Cart): Cart? {
        cart.futureMenuEnabled = globalConfig.isFutureOrdersEnabled
        
        // A held cart is updated with this request, not replaced by a new one.
        if (hasCart) {
            return updateCart(cart)
        }
        
        // Slot 290 is stamped here, and sendElapsedTimeEvent(290) reads it back after a successful
        // create.
        analytics.analytics.screenStartTimes[290] = System.currentTimeMillis()
        cartCreating = false
        
        if (customerSession.isLoggedIn()) {
            EnforcerProvider.getInstance().post(FetchPaymentMethodsEvent())
        }   
        
        val cafeSelection = cafeSession
        cart.serviceFeeSupported =
            (cafeSelection.currentCafe?.hasFeature("delivery-provider-integration") ?: false)
        
        val execute = cartService.createCart(cart).execute()
        
        if (execute.isSuccessful) {
            cartRefresher.resetAndPrefetch()
            
            val newCart = execute.body()
            if (newCart != null && customerSession.isLoggedIn()) {
                newCart.setIsContactless(customerSession.isContactless())
            }   
            
            notifyCartChanged(newCart, false, false)
            
            // These defaults are reported when the response has no body or no order type.
            var orderTypeAnalytic = "Unknown Fulfillment Type"   
            var locationLabel = "Unknown Location"   
            
            if (newCart != null && newCart.cartSummary?.orderType != null) {
                orderTypeAnalytic = newCart.cartSummary?.orderType!!.orderTypeAnalytic
                locationLabel = g_2.A(newCart, cafeSelection)
            }   
            
            // Same rule as in createCartForCafe: the café's feature sets the default only while
            // the customer has not overridden it.
            if (cafeSelection.currentCafe?.hasFeature("cutlery-default-off") == true && !isCutleryOverridden) {
                cutleryEnabled = false
            } else if (!isCutleryOverridden) {
                cutleryEnabled = true
            }   
            
            // The ASAP flag comes from the request cart's summary, not from the response.
            val isAsap = cart.cartSummary?.isASAP ?: false
            val cafeIdString = cafeId!!.toString()
            val isGiftCardOnly = CartHelper.isGiftCardOnlyCart(this)
            
            var cartDetailsLabel = "Physical Items"
            // A mixed cart is labeled "Physical & Digital", a cart with gift cards only is labeled
            // "Digital items", and any other cart is labeled "Physical Items".
            if (CartHelper.hasMixedCartItems(this)) {
                cartDetailsLabel = "Physical & Digital"
            } else if (isGiftCardOnly) {
                cartDetailsLabel = "Digital items"
            }   
            
            AnalyticsTracker.sendEvent("Initial Fulfillment Time", mapOf(
                "cd.appOrderFulfillmentTime" to if (isAsap) "ASAP" else "Later",
                "cd.appOrderInitialFulfillmentTime" to "1"
            ))
            
            AnalyticsTracker.sendEvent("Initial Fulfillment Location", mapOf(
                "cd.appOrderFulfillmentLocation" to locationLabel,
                "cd.appOrderInitialFulfillmentLocation" to "1",
                "cd.appCafeId" to cafeIdString
            ))
            
            AnalyticsTracker.sendEvent("Initial Fulfillment Type", mapOf(
                "cd.appOrderFulfillmentMethod" to orderTypeAnalytic,
                "cd.appOrderInitialFulfillmentType" to "1"
            ))
            
            AnalyticsTracker.sendEvent("Cart Created", mapOf(
                "cd.appCartOpen" to "1",
                "cd.appCartType" to cartDetailsLabel
            ))
            
            analytics.analytics.sendElapsedTimeEvent(290)
            // Stores the creation time in preferences as epoch milliseconds.
            preferences.edit().putLong("CART_CREATE_TIME", System.currentTimeMillis()).apply()
            
            return newCart
        } else {
            val execute2 = errorMapper.toTelnetoException(execute)
            if (cartResetCheck.isCartResetRequired(execute2.errorResponse)) {
                clearCart()
            } else {
                EnforcerProvider.getInstance().post(ErrorWrapper())
            }   
            
            val eventPostBuilder = EnforcerProvider.getInstance()
            // RegistryEvent(23) is posted on every failed create, after the reset or the error
            // broadcast.
            eventPostBuilder.post(RegistryEvent(23))
            
            throw execute2
        }   
    }

    /**
     * Floors at zero, so extra calls, such as the one in addItems after a failure, cannot drive
     * the count negative.
     */
    fun decrementPending() {
        if (pendingRequests > 0) {
            pendingRequests--   
        }   
    }

    /**
     * Example: two updates are in flight. When the first finishes, the count drops to 1 and
     * nothing is posted. When the second finishes, the count reaches 0 and LabelState is posted
     * with selected set to the second call's outcome.
     */
    fun finishPending(success: Boolean) {
        decrementPending()
        
        if (pendingRequests != 0) {
            return   
        }   
        
        val label = LabelState(0)
        label.selected = success
        
        val application = EnforcerProvider.getInstance()
        application.post(label)
    }

    val cafeId: Long?
        get() = cafeSession.currentCafeId

    val cartId: String?
        get() = if (hasCart) cart?.cartId else null

    /**
     * Adds up the item quantities, not the lines; for example, 2 bagels and 3 muffins give 5. With
     * no cart, the count depends on what CartHelper returns.
     */
    val itemCount: Int
        get() {
            var count = 0   
            for (item in CartHelper.getCartItems2(this)) {
                count += item.quantity   
            }   
            return count   
        }

    /**
     * The held cart's customer, or storedCustomer when no cart is held.
     */
    val customer: Customer?
        get() = if (hasCart) cart!!.customer else storedCustomer

    /**
     * Translates the held cart's delivery info back into an address, and gives null without a
     * cart.
     */
    val deliveryAddress: Address?
        get() {
            if (hasCart) {
                val deliveryInfo = cart!!.deliveryInfo
                return deliveryInfoTranslator.translateFromDeliveryInfo(deliveryInfo)
            }   
            return null   
        }

    val discounts: List<*>
        get() {
            val cart = cart
            return if (cart != null) cart.discountsGetter else emptyList<Any?>()
        }

    /**
     * Called by the event bus on SignOutEvent, and it drops all of the cart state.
     */
    @EventHandler
    open fun onSignOut(event: SignOutEvent) {
        clearCart()
    }

    /**
     * Null for ASAP orders; otherwise the formatted date that applyCart passes to the menu reload.
     */
    val fulfillmentDate: String?
        get() = if (CartHelper.isAsapOrder(this)) {
            null
        } else {
            formattedFulfillmentDate
        }

    /**
     * Read from cafeSession.cafe and zero when there is none. This is not the lead-time minimum
     * that isBelowMinimumOrder compares against.
     */
    val minOrderAmount: BigDecimal
        get() {
            val cafe = cafeSession.cafe
            return cafe?.minTotalOrderAmount ?: BigDecimal.ZERO   
        }

    val orderType: OrderType?
        get() {
            val cart = cart
            return if (cart != null) cart.cartSummary?.orderType else null   
        }

    fun getSavedItems(): List<CartItem> {
        return savedItems2 ?: emptyList()
    }

    val savings: List<*>
        get() {
            return if (hasCart) cart!!.cartSummary?.savings ?: emptyList<Any?>() else emptyList<Any?>()
        }

    val serviceCharges: List<*>
        get() {
            return if (this.hasCart) {
                cart!!.serviceCharges
            } else {
                emptyList<Any?>()
            }   
        }

    val specialInstructions: String
        get() {
            val summary = CartHelper.getCartSummary(this)
            return if (summary != null && summary.specialInstructions != null) {
                summary.specialInstructions
            } else {
                ""   
            }   
        }

    val formattedFulfillmentDate: String
        get() = DateFormatter().getFormattedFulfillmentDateForStockouts(
            CartHelper.getFulfillmentTime(this)
        )

    /**
     * Zero when no cart is held or the cart has no table number.
     */
    val tableNumber: Int
        get() = cart?.tableNumber ?: 0

    /**
     * Zero when there is no cart summary. Unlike totalPrice, the tax is returned without rounding.
     */
    val tax: BigDecimal
        get() {
            val cartSummary = CartHelper.getCartSummary(this)
            return cartSummary?.tax ?: BigDecimal.ZERO
        }

    /**
     * Rounded to two decimal places with HALF_UP, so 12.345 becomes 12.35. It is zero when there
     * is no summary or no total.
     */
    val totalPrice: BigDecimal
        get() {
            val cartSummary = CartHelper.getCartSummary(this)
            return cartSummary?.totalPrice?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
        }
}
