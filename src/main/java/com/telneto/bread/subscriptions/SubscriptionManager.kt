package com.telneto.bread.subscriptions

import app.auth2.AuthManager
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.usecase.SubscriptionCafeResolver
import javax.inject.Inject

/**
 * The subscriptions model under the name most screens inject it by. It is the app's one
 * [SubscriptionsModel]: the component builds a single SubscriptionManager and hands it out for
 * both names.
 */
open class SubscriptionManager @Inject constructor(
    telnetoAccountManager: AuthManager,
    globalConfigModel: GlobalConfigModel,
    moneyFormatter: PriceFormatter,
    dateFormatter: DateFormatter,
    determineHomeCafeUseCase: SubscriptionCafeResolver,
    subscriptionRepository: SubscriptionRepository,
    cartModel: OrderCartManager,
    paymentsModel: PaymentMethodsManager,
) : SubscriptionsModel(
    telnetoAccountManager,
    globalConfigModel,
    moneyFormatter,
    dateFormatter,
    determineHomeCafeUseCase,
    subscriptionRepository,
    cartModel,
    paymentsModel,
)
