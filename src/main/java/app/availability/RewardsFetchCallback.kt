/*
 * Handles a successful rewards fetch: the rewards reach the cart store only when no cart exists
 * and a response arrived.
 */
package app.availability

import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import org.joda.time.LocalTime

class RewardsFetchCallback(val cartPresenter: OrderDependencies, val cacheKey: String) : RetrofitTaskCallback<RewardsInformation> {
  override fun onSuccess(obj: RewardsInformation?) {
    val response: RewardsInformation? = obj as RewardsInformation?
    if (!cartPresenter.orderManager.hasCart && response != null) {
      cartPresenter.cartStore.trackRewardsLoaded(response.rewards)
    }

    // The cache key and current time are recorded even when the response is null.
    OrderDependencies.cachedPair = Pair(cacheKey, LocalTime.now())

  }

}
