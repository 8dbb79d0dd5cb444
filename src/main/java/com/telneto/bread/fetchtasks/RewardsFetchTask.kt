/*
 * Fetches rewards information for an optional billing id and loyalty id, running the repository
 * fetch inside runBlocking so the task's synchronous call returns the result.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsRepository
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.network.roboasync.RoboAsyncTask
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RewardsFetchTask(
    private val billingId: String?,
    private val loyaltyId: String?
) : RoboAsyncTask<RewardsInformation>() {

    @Inject
    lateinit var rewardsRepository: RewardsRepository

    init {
        // Injection must happen here, before call runs, because reading the lateinit
        // rewardsRepository before injection throws.
        TelnetoApp.getAppComponent().inject(this)
        Timber.tag(RewardsFetchTask::class.java.simpleName)
    }

    /**
     * runBlocking holds the calling thread until the fetch completes, and null ids are passed on
     * unchanged.
     */
    override fun call(): RewardsInformation = runBlocking {
        rewardsRepository.fetchRewards(billingId, loyaltyId)
    }
}
