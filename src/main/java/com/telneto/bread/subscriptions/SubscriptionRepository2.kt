package com.telneto.bread.subscriptions

import app.auth2.AuthManager
import app.injection.AppGlobals
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.network.services.AccountService
import com.telneto.bread.network.services.CalculatePriceService
import com.telneto.bread.network.services.SubscriptionService
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

/**
 * The fields are filled from the app's component at construction. The lambdas read fields only
 * when invoked.
 */
class SubscriptionRepository2 @Inject constructor() {
    @Inject
    lateinit var accountService: AccountService
    @Inject
    lateinit var cartRepository: CafeRepository
    @Inject
    lateinit var calculatePriceService: CalculatePriceService
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var programRepository: CafeNetworkRepository
    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        // Fills the fields from the app's component (nothing else injects them); the contactless
        // link reads the cafe repository.
        AppGlobals.component.let { component ->
            accountService = component.accountServiceProvider.get()
            cartRepository = component.cafeRepository()
            calculatePriceService = component.calculatePriceServiceProvider.get()
            globalConfigModel = component.globalConfigModelProvider.get()
            telnetoAccountManager = component.telnetoAccountManagerProvider.get()
            programRepository = component.cafeNetworkRepositoryProvider.get()
            subscriptionService = component.subscriptionServiceProvider.get()
        }
    }
}
