package homerewards

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.repositories.RewardsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home view model's rewards section, as the account hub drives it: picking the rewards tab
 * loads the member's rewards, [refreshRewards] loads them afresh and then runs its callback, and a
 * failed load shows the rewards loading error.
 */
class HomeRewardsState(
    private val scope: CoroutineScope,
    private val rewardsRepository: RewardsRepository
) {
    fun loadRewards(isSelected: Boolean) {
        if (isSelected) {
            scope.launch { rewardsRepository.loadRewards() }
        }
    }

    fun refreshRewards(onLoaded: () -> Any?) {
        scope.launch {
            rewardsRepository.loadRewards(refresh = true)
            onLoaded()
        }
    }

    fun onError() {
        SnackbarManager.showMessage(StringResource(R.string.rewards_loading_error))
    }
}
