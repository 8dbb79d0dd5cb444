/*
 * Builds the rewards view model chosen by targetRequestKind. Each one gets a SavedStateHandle from
 * the creation extras and the shared cart rewards view model.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telneto.bread.features.cart.rewards.RewardsCartViewModel
import com.telneto.bread.features.home.rewards.HomeRewardsViewModel

/**
 * Creates a [ViewModel] taking in the RewardsCartViewModel as a dependency
 */
class RewardsViewModelFactory(
    val cartRewardsProvider: RewardsCartViewModel,
    val targetRequestKind: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The choice ignores modelClass. A value of 0 gives RewardsViewModel and any other value,
        // for example 1, gives HomeRewardsViewModel. The cast to T is unchecked, so a mismatch is
        // not caught here.
        return when (targetRequestKind) {
            0 -> RewardsViewModel(extras.createSavedStateHandle(), cartRewardsProvider) as T

            else -> HomeRewardsViewModel(
                extras.createSavedStateHandle(),
                cartRewardsProvider
            ) as T
        }
    }
}
