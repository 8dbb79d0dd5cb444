/*
 * Gives the cart summary screen its quantity limits, a stock-filtered copy of menu categories and
 * a cached schedule-and-stockout snapshot. The constructor takes every dependency straight from
 * the app component and then registers the instance with EnforcerProvider.
 * filterAvailableCategories checks each placard's default option set against a stockout through
 * availabilityResolver and keeps only those that pass. On a CheckoutCallEvent,
 * checkoutCallFinished fetches a fresh schedule on the IO scope and stores it in the public
 * scheduleAndStockout field.
 */
package com.telneto.bread.features.cartsummary

import account.AccountApi
import analytics2.RewardsAnalytics
import app.auth2.AuthManager
import app.availability.AvailabilityChecker2
import app.availability.CartAvailabilityManager
import app.availability.QuantityLimitCalculator
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.DisplayCategory
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.egiftcard.GiftCardPurchase
import com.telneto.bread.network.utils.CartResetCheck
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderScheduleRepository
import di.CartAvailabilityManagerFactory
import app.di2.DaggerAppComponent
import app.events2.CheckoutCallEvent
import eventbus.Subscribe
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

class CartSummaryViewModel {
    /**
     * Work launched from checkoutCallFinished runs on the IO dispatcher under this scope's Job,
     * not on the caller's thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
    @Inject
    lateinit var cartModel: OrderCartManager
    @Inject
    lateinit var currentCafeModel: CafeSelectionManager
    @Inject
    lateinit var analyticsTracker: AccountApi
    @Inject
    lateinit var cartDataSource: AuthManager
    @Inject
    lateinit var cartSummaryRouter: RewardsAnalytics
    @Inject
    lateinit var itemRulesProvider: CartAvailabilityManager
    @Inject
    lateinit var cartResetCheck: CartResetCheck
    @Inject
    lateinit var commonUtils: CartItemFormatter
    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2
    @Inject
    lateinit var giftCardModel: GiftCardPurchase
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository
    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator
    /**
     * Stays null until the first checkout refresh completes, and it is written from a background
     * coroutine, so readers on other threads may still see the old value.
     */
    var scheduleAndStockout: ScheduleAndStockout? = null
    private val refreshStockoutsOnCheckout: Boolean = true

    @Inject
    constructor() {
        // The component must be a DaggerAppComponent, because any other type throws
        // ClassCastException here before any field is set.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartModel = appComponent.orderCartManagerProvider.get() as OrderCartManager
        currentCafeModel = appComponent.cafeSelectionManagerProvider.get() as CafeSelectionManager
        analyticsTracker = appComponent.accountApi()
        cartDataSource = appComponent.authManagerProvider.get() as AuthManager
        cartSummaryRouter = appComponent.rewardsAnalytics()
        itemRulesProvider = CartAvailabilityManagerFactory.provide(appComponent.appModule)
        cartResetCheck = CartResetCheck()
        commonUtils = appComponent.cartItemFormatter()
        availabilityResolver = appComponent.availabilityChecker()
        giftCardModel = appComponent.giftCardPurchaseProvider.get() as GiftCardPurchase
        dateFormatter = DateFormatter()
        schedulesAndQuantityRulesModel = appComponent.orderScheduleRepositoryProvider.get() as OrderScheduleRepository
        quantityRulesHelper = appComponent.quantityLimitCalculator()
        Logger2.log(CartSummaryViewModel::class.java.simpleName)
        ArrayList<Any>()
        // Runs after every lateinit field is assigned, so nothing reached through this
        // registration finds an uninitialized field.
        EnforcerProvider.getInstance().register(this)
        Logger2.log(CartSummaryViewModel::class.java.simpleName)
    }

    /**
     * Passes 0 as the first argument and returns only the quantityLimit of the computed result.
     */
    fun getQuantity(itemId: Long): Int {
        return quantityRulesHelper.computeQuantityLimit(0, itemId).quantityLimit
    }

    // Keeps only placards whose default option set is still available for the given stockout.
    fun filterAvailableCategories(
        subCategories: List<DisplayCategory>,
        stockout: ScheduleAndStockout?,
        strictIngredients: Boolean
    ): List<DisplayCategory> {
        // With no stockout the input list is returned as is, so non-Placard items survive here but
        // are dropped on every other path.
        if (stockout == null) {
            return subCategories
        }
        val list = ArrayList<DisplayCategory>()
        for (displayCategory in subCategories) {
            val list1 = ArrayList<DisplayableItem>()
            val displayableItems = displayCategory.displayableItems
            for (displayableItem in displayableItems) {
                // Only Placard items are copied into the new category, and any other
                // DisplayableItem subtype is left out.
                if (displayableItem is Placard) {
                    val optSetList = displayableItem.optSets
                    if (optSetList.isNotEmpty()) {
                        val defaultOptSet = displayableItem.defaultOptSet
                        val productAvailability = availabilityResolver.getOptSetAvailability(defaultOptSet, stockout)
                        // For example, an option set that is not out of stock but is
                        // NOT_AVAILABLE_STOCKEDOUT_INGREDIENT passes when strictIngredients is
                        // false and is dropped when it is true.
                        val availability = if (!strictIngredients) {
                            !productAvailability.isOutOfStock
                        } else {
                            !productAvailability.isOutOfStock && productAvailability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
                        }
                        if (productAvailability.isAvailable && !productAvailability.isUnAvailableInTime && availability) {
                            // Writes the resolved availability onto the existing default option
                            // set, which changes the caller's objects rather than a copy.
                            defaultOptSet.productAvailability = productAvailability
                            list1.add(displayableItem)
                        }
                    } else {
                        // Placards without option sets skip the stock check and are always kept.
                        list1.add(displayableItem)
                    }
                }

            }
            // A category is kept even when all its items were filtered out, so callers can receive
            // empty categories.
            list.add(DisplayCategory(displayCategory.category, list1))
        }
        return list
    }

    @Subscribe
    fun checkoutCallFinished(checkoutCallFinished: CheckoutCallEvent) {
        if (refreshStockoutsOnCheckout) {
            // The fetched schedule replaces the stored scheduleAndStockout.
            coroutineScope.launch {
                // The cafe id and fulfillment date are read when the coroutine runs, not when the
                // event arrives, and the result replaces any previous snapshot.
                scheduleAndStockout = schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(
                    currentCafeModel.currentCafeId,
                    cartModel.formattedFulfillmentDate,
                    false
                )
            }
        }
    }
}
