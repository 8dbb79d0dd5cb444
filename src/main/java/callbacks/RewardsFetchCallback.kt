package callbacks

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.order.DynamicPricing

/**
 * The rewards fetch's callback, chosen by [kind]: 7 (DynamicPricing.loadRewardsThenPrice) fetches
 * the pricing rules for the current cart once the rewards answer, or fail, and then runs the
 * listener held in [capture].
 */
class RewardsFetchCallback(val kind: Int, val receiver: Any?, val capture: Any?) :
    RetrofitTaskCallback<RewardsInformation> {

    override fun onSuccess(result: RewardsInformation?) = proceed()

    override fun onException(e: TelnetoException?) = proceed()

    private fun proceed() {
        when (kind) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as DynamicPricing).fetchPricingRules(null, capture as () -> Unit)
            }
        }
    }
}
