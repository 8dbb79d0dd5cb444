package com.telneto.bread.subscriptions

import app.auth2.AuthManager
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.network.services.AccountService
import com.telneto.bread.network.services.CalculatePriceService
import com.telneto.bread.network.services.SubscriptionService
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

/**
 * The fields are filled by field injection after construction. Reading any lateinit field before
 * the injector runs throws UninitializedPropertyAccessException. The lambdas read fields only when
 * invoked.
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
}
