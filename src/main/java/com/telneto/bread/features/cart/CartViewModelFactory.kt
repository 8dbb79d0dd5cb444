/*
 * Builds either a CartViewModel or a SurveyViewModel, picked by which secondary constructor made
 * the factory, since each constructor stores its kind tag with the matching dependency and
 * argument. create ignores the requested class and casts its result to T, so a caller must ask for
 * the type that matches that constructor.
 */
package com.telneto.bread.features.cart

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telneto.bread.common.views.survey.SurveyViewModel
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel

class CartViewModelFactory private constructor(
    private val factoryKind: Int,
    private val dependency: Any,
    private val argument: Any?
) : ViewModelProvider.Factory {

    constructor(
        cartRewardsViewModel: RewardsCartViewModel,
        continueOrderSubmit: CartActionLambda
    ) : this(CART_KIND, cartRewardsViewModel, continueOrderSubmit)

    constructor(
        application: Application,
        bundle: Bundle?
    ) : this(SURVEY_KIND, application, bundle)

    /**
     * Any kind but SURVEY_KIND takes the cart branch, and the casts of dependency and argument
     * hold because each constructor pairs its kind with matching values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (factoryKind) {
            SURVEY_KIND -> SurveyViewModel(
                application = dependency as Application,
                surveyArgs = argument as Bundle?
            )
            else -> {
                val rewardsCartViewModel = dependency as RewardsCartViewModel
                // Rewards fall back to an empty list when the cart model holds no cart.
                CartViewModel(
                    rewards = rewardsCartViewModel.cartModel.cart?.discountsGetter ?: emptyList(),
                    refreshRewards = RewardsFetchRef(rewardsCartViewModel),
                    addMissingItemToRedeemReward = rewardsCartViewModel::addReward,
                    assignRewards = rewardsCartViewModel::setRewardsInformation,
                    applyPendingPromoCode = {
                        rewardsCartViewModel.removeReward(null)
                    },
                    continueOrderSubmit = argument as CartActionLambda
                )
            }
        } as T

    private companion object {
        private const val CART_KIND = 0

        private const val SURVEY_KIND = 1
    }
}
