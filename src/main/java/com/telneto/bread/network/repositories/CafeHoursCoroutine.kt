package com.telneto.bread.network.repositories

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse

class CafeHoursCoroutine(
        private val callback: (CafeHoursResponse?) -> Unit,
        private val repository: CafeNetworkRepository,
        private val cafe: Cafe?,
        private val relevantOrderType: List<String?>?,
        private val orderAmount: String?,
        private val isCartPresent: Boolean,
        private val onError: ((error: TelnetoException) -> Unit)?
) {
    /**
     * Only TelnetoException is caught; other exceptions propagate. With a null onError, the failure
     * is dropped and callback is not called.
     */
    suspend fun run() {
        try {
            // A null cafe passes a null id to the repository.
            val cafeHours = repository.fetchCafeHours(cafe?.cafeId, relevantOrderType, orderAmount, isCartPresent)
            callback(cafeHours)
        } catch (e: TelnetoException) {
            onError?.invoke(e)
        }
    }
}
