package androidx.compose.foundation.text.input.internal.selection

import com.telneto.bread.com.telneto.bread.features.home.rewards.RewardsAndOffersScreenViewState
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardsAndOffersState
import com.telneto.bread.network.models.RewardsModel

/**
 * Callback run once a rewards load ends; [kind] picks what it does with the two values it
 * holds. Kind 29 (the account hub's rewards tab): the freshly loaded rewards information and the
 * cart rewards the tab's state holds are handed to the view state's refresh.
 */
class o_2(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            29 -> {
                val viewState = a as RewardsAndOffersScreenViewState
                val rewardsState = b as RewardsAndOffersState
                val information = RewardsModel.information ?: return Unit
                val cartRewards = rewardsState.allRewardChoicesData.orEmpty().filterIsInstance<CartRewardData>()
                viewState.refreshView(information, cartRewards)
            }
        }
        return Unit
    }
}
