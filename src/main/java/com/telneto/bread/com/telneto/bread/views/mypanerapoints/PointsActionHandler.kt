/*
 * Acts as a no-argument callback whose behaviour is fixed by the type code given at construction.
 * Codes 1 and 0 read a URI from the view model's onboarding overlay (textLinkUri or ctaUri), parse
 * it with a DeepLinkHandler bound to the view model's scope, and hand the result on together with
 * the view model's order-drawer opener. Any other code launches the onboarding exit logger in that
 * scope.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.lifecycle.viewModelScope
import com.telneto.bread.features.deeplink.DeepLinkHandler
import kotlinx.coroutines.launch

class PointsActionHandler(
    private val vm: PointsViewModel,
    private val type : Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            1 -> {
                // With no overlay or no link on it, the tap does nothing and returns at once.
                val ctaUri = vm.onboardingOverlay?.textLinkUri ?: return
                val deepLinkHandler = DeepLinkHandler(
                    vm.viewModelScope
                )
                val deepLinkData = deepLinkHandler.parseDeepLinkUri(ctaUri)
                deepLinkHandler.handleDeepLink(
                    parsedData = deepLinkData,
                    callbacks = {},
                    openStartOrderDrawerAction = vm::openStartOrderDrawer
                )

            }
            0 -> {
                val ctaUri = vm.onboardingOverlay?.ctaUri ?: return
                val deepLinkHandler = DeepLinkHandler(
                    vm.viewModelScope
                )
                val deepLinkData = deepLinkHandler.parseDeepLinkUri(ctaUri)
                deepLinkHandler.handleDeepLink(
                    parsedData = deepLinkData,
                    callbacks = {},
                    openStartOrderDrawerAction = vm::openStartOrderDrawer
                )
            }
            else ->  vm.viewModelScope.launch {
                PointsOnboardingExitLogger(vm).run()
            }
        }
    }
}
