/*
 * Picks the highest program option and stores its id and promo state in the subscriptions model.
 * It then builds a registration URL and asks Adobe Identity to append visitor info, and a
 * PromoCodeCallback does the navigation. A non-zero mode first asks loadPricesIfNeeded to refresh
 * and passes a mode-0 copy as the continuation.
 */
package com.telneto.bread.features.deeplink

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

/**
 * Mode 0 opens registration directly; any other mode refreshes the program details first
 * and then opens registration.
 */
class ProgramOptionAction(
    private val handler: DeepLinkHandler,
    private val url: String,
    private val finish: (NavigateToState) -> Unit,
    private val mode: Int,
) :
    () -> Unit {
    override fun invoke() {
        if (mode != 0) {
            // The continuation is a new instance with mode 0, so after the refresh it runs the
            // lookup instead of refreshing again.
            handler.subscriptionsModel.loadPricesIfNeeded(
                true,
                ProgramOptionAction(handler, url, finish, 0)
            )
            return
        }
        val program = handler.subscriptionsModel.getHighestProgramOption()
        val programId = program?.programOptionId
        val priceInfo = handler.subscriptionsModel.findPriceByProgramOptionId(programId)
        // No program, or no price entry for it, counts as no promo.
        val promoApplied = priceInfo?.validPromo ?: false

        handler.subscriptionsModel.cachedProgramOptionId = programId
        handler.subscriptionsModel.promoApplied = promoApplied

        val url = SubscriptionsWebActivity.buildRegistrationUrl(url, false)
        // The constructor's url becomes the promo code, not the registration URL that shadows it
        // here. With checkPaymentBypass false, the callback ends either on the landing screen with
        // an error or on registration.
        Identity.appendVisitorInfoForURL(
            url,
            PromoCodeCallback(
                isDirect = promoApplied,
                promoCode = this@ProgramOptionAction.url,
                handler = handler,
                finish = finish,
                checkPaymentBypass = false
            )
        )
    }
}
