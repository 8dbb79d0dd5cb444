package com.telneto.bread.features.cart.timedoffer

import com.telneto.bread.common.models.TimedOfferModalLastDisplayTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A lambda function to save the last display time for a timed offer.
 *
 * @property manager The TimedOfferManager whose repository and account manager are used.
 * @property displayTime The last display time to be saved.
 */
class SaveDisplayTimeLambda(
    private val manager: TimedOfferManager,
    private val displayTime: TimedOfferModalLastDisplayTime
) {
    /**
     * Suspends while the save runs on the IO dispatcher, so main-thread callers do not block. The
     * billing id is read at call time, and repository errors reach the caller.
     */
    suspend operator fun invoke() {
        withContext(
            Dispatchers.IO
        ) {
            manager.timedOfferRepository.saveLastDisplayTime(
                manager.telnetoAccountManager.accountStore.billingId,
                displayTime
            )
        }
    }
}
