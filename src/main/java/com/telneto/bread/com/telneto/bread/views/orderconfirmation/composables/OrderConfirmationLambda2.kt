/*
 * Wraps OrderConfirmationViewModel operations as one-argument functions, so a single class serves
 * as several callbacks, each fixed to one branch by the kind given at construction. Each branch
 * casts the untyped argument to the type it expects, so the wrong type throws at the cast. The
 * savings branch writes the owner's savingsInput, confirmationSavingsCard, offerState and
 * savingsViewState. It rebuilds them at once from cached reward info, or else hands off to
 * loadConfirmationRewards in a coroutine.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.SavingsContentCardData
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.models.ChallengeContent
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import kotlinx.coroutines.launch

// kind 0 opens a deep link, kind 1 forwards a navigation state, any other kind applies savings card data.
class OrderConfirmationLambda2(private val owner: OrderConfirmationViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null or non-String argument throws here before any deep-link handling.
                val parsedUri = Uri.parse(p1 as String)
                val parsedDeepLink = owner.deepLinkHandler.parseDeepLinkUri(parsedUri)
                owner.deepLinkHandler.handleDeepLink(
                    parsedDeepLink,
                    { UpsellDrawerCallbacks(25)(it) }
                ) { owner.composableManager.navigate(it as NavigationState) }
            }
            // The argument must be both a SnackbarResult and a NavigationState, or one of the two
            // casts throws.
            1 -> owner.composableManager.navigate(p1 as SnackbarResult as NavigationState)
            else -> {
                // Stored before the cache check, so savingsInput is set on both paths.
                owner.savingsInput = p1 as SavingsContentCardData?
                val completedChallengeRewardInfo = owner.sharedPreferencesUtil.getCompletedChallengeRewardInfo()
                // A cached entry under completedChallengeRewardKey lets the state be built
                // synchronously and skips the load.
                if (completedChallengeRewardInfo.containsKey(owner.completedChallengeRewardKey)) {
                        owner.confirmationSavingsCard =
                            owner.sharedPreferencesUtil.getCompletedChallengeRewardInfo()[owner.completedChallengeRewardKey] as ChallengeContent.ConfirmationSavingsCard?
                        owner.offerState.value = owner.buildConfirmationState()
                        owner.savingsViewState.value = owner.savingsViewState.value.copy(data = (owner.offerState.value as CyreRixSavingSectionData?), disclaimers = owner.getSavingsDisclaimer())
                } else {
                    // Returns before loading finishes. State is updated later only if
                    // loadConfirmationRewards does so.
                    owner.viewModelScope.launch { owner.loadConfirmationRewards() }
                }
            }
        }
    }
}
