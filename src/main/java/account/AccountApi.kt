package account

import app.auth2.AuthManager
import app.messages.ApiErrorMapper
import com.telneto.bread.network.services.CartService
import com.telneto.bread.network.utils.CartResetCheck
import com.telneto.bread.network.utils.CrashlyticsHelper
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

/**
 * What the cart's account-bound requests share: the cart model, the signed-in account, the cart
 * service, and the error mapping, logging and reset check of a failed cart update.
 */
class AccountApi @Inject constructor(
    val cartManager: OrderCartManager,
    val authManager: AuthManager,
    val cartApi: CartService,
    val errorMapper: ApiErrorMapper,
    val crashlytics: CrashlyticsHelper,
    val cartStore: CartResetCheck,
)
