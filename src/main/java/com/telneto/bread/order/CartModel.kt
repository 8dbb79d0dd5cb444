package com.telneto.bread.order

import analytics2.CartAnalytics
import analytics2.CheckoutAnalytics
import android.content.SharedPreferences
import app.auth2.AuthManager
import app.cart.upsell.TargetFeatureFlags
import app.messages.ApiErrorMapper
import com.telneto.bread.common.utils.DateHelper
import com.telneto.bread.common.utils.ItemQueue
import com.telneto.bread.common.utils.SelfServiceSwapper
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.repositories.CafeLeadTimeStore
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.utils.CartResetCheck
import com.telneto.bread.network.utils.DeliveryInfoTranslator
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.model.CartEnrichmentProvider
import javax.inject.Inject
import tracking.CartEventLogger

/**
 * The cart model under the name most screens and tasks inject it by. It is the app's one
 * [OrderCartManager]: the component builds a single CartModel and hands it out for both names.
 */
open class CartModel @Inject constructor(
    analytics: CartAnalytics,
    cartService: CartService,
    cartResetCheck: CartResetCheck,
    cartStore: CartEnrichmentProvider,
    checkoutAnalytics: CheckoutAnalytics,
    cafeSession: CafeSelectionManager,
    deliveryInfoTranslator: DeliveryInfoTranslator,
    globalConfig: GlobalConfigModel,
    cartUpdateListener: MenuLoader,
    cartEvents: OrderMenuRepository,
    customerSession: AuthManager,
    errorMapper: ApiErrorMapper,
    pendingCartItems: ItemQueue,
    preferences: SharedPreferences,
    appPreferences: SharedPreferencesHelper,
    cartSyncer: StringUtils2,
    leadTimeRepository: CafeLeadTimeStore,
    cartRefresher: TargetFeatureFlags,
    menuRepository: CafeNetworkRepository,
    dateChecker: DateHelper,
    itemRemover: CartEventLogger,
    cartItemProcessor: SelfServiceSwapper,
) : OrderCartManager(
    analytics,
    cartService,
    cartResetCheck,
    cartStore,
    checkoutAnalytics,
    cafeSession,
    deliveryInfoTranslator,
    globalConfig,
    cartUpdateListener,
    cartEvents,
    customerSession,
    errorMapper,
    pendingCartItems,
    preferences,
    appPreferences,
    cartSyncer,
    leadTimeRepository,
    cartRefresher,
    menuRepository,
    dateChecker,
    itemRemover,
    cartItemProcessor,
) {
    /** Whether the order skips order slotting (an in-café order placed now); CartDependencies.applyCafeHours sets it. */
    var skipOrderSlotting: Boolean = false
}
