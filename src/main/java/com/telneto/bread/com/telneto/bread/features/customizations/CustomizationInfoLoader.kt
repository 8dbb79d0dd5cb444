package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.order.OrderMenuRepository
import logging.Logger2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CustomizationInfoLoader @Inject constructor (private val menuModel: OrderMenuRepository){
    /**
     * Any Exception other than coroutine cancellation is logged and becomes null, so callers
     * cannot tell a failure from a missing result. Cancellation is rethrown.
     */
    suspend fun loadCustomizationInfo (cafeId: Long, optSetId:Long): CustomizationInformation? = try {
            withContext(Dispatchers.IO) {
                // The lookup runs on the IO dispatcher, and await rethrows its failure into the
                // catch below.
                async { menuModel.session.getCustomization(cafeId, optSetId) }.await()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        Logger2.d(e)
        null
        }
}
