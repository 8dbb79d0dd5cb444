/*
 * Chooses where a promo deep link leads, based on whether the user already has an active
 * subscription. Without one, it caches the highest program option and its promo state, then hands
 * a registration URL to PromoCodeCallback with the payment-bypass check on. With one, it opens
 * management when isDirect is set and the landing screen otherwise, both through
 * RegistrationRouteCallback. A non-zero mode refreshes prices first and re-enters with mode 0.
 */
package com.telneto.bread.features.deeplink

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

/**
 * Mode 0 runs the check directly; any other mode refreshes the program details first
 * and then runs the check.
 */
class PromoCheckAction(
    private val handler: DeepLinkHandler,
    private val url: String,
    private val isDirect: Boolean,
    private val finish: (NavigateToState) -> Unit,
    private val mode: Int,
) :
    () -> Unit {
    override fun invoke() {
        if (mode != 0) {
            handler.subscriptionsModel.loadPricesIfNeeded(
                true,
                PromoCheckAction(handler, url, isDirect, finish, 0)
            )
            return
        }
        // No active subscription takes this branch whatever isDirect is. Active with isDirect goes
        // to management, and active without isDirect goes to the landing screen.
        if (!handler.subscriptionsModel.hasActiveSubscription()) {
            val program = handler.subscriptionsModel.getHighestProgramOption()
            val programId = program?.programOptionId
            val priceInfo = handler.subscriptionsModel.findPriceByProgramOptionId(programId)
            val promoApplied = priceInfo?.validPromo ?: false

            handler.subscriptionsModel.cachedProgramOptionId = programId
            handler.subscriptionsModel.promoApplied = promoApplied

            val url = SubscriptionsWebActivity.buildRegistrationUrl(url, false)
            // checkPaymentBypass is true here, so a valid promo reaches registration only if
            // payment is deferrable.
            Identity.appendVisitorInfoForURL(
                url,
                PromoCodeCallback(
                    isDirect = promoApplied,
                    promoCode = this@PromoCheckAction.url,
                    handler = handler,
                    finish = finish,
                    checkPaymentBypass = true
                )
            )
        } else if (handler.subscriptionsModel.hasActiveSubscription() && (isDirect)) {
            // The default URL is built with true here and with false in the last branch. The
            // callback mode picks management (0) or landing (1).
            Identity.appendVisitorInfoForURL(SubscriptionsWebActivity.buildDefaultRegistrationUrl(true),
                RegistrationRouteCallback(
                    mode = 0,
                    handler = handler,
                    finish = finish
                )
            )
        } else {
            Identity.appendVisitorInfoForURL(
                SubscriptionsWebActivity.buildDefaultRegistrationUrl(false),
                RegistrationRouteCallback(
                    mode = 1,
                    handler = handler,
                    finish = finish
                )
            )
        }
    }
}
