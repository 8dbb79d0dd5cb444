/*
 * Finds the message for a category in the current cafe that is active right now. getModalMessage
 * checks a per-cafe cache shared by all instances through the companion. On a miss, or when
 * nothing cached is active, it calls fetchModalMessages, which downloads the cafe's list, replaces
 * the cache and searches it.
 */
package com.telneto.bread.features.menu.usecases

import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.ModalMessage
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.order.CafeSelectionManager
import java.util.Calendar
import javax.inject.Inject

class ModalMessageUseCase @Inject constructor(
        val menuService: MenuService,
        val currentCafeModel: CafeSelectionManager,
        val dateFormatter: DateFormatter,
) {
    companion object {
        /**
         * A cafe can map to null when the response body was null, which counts as a cache miss.
         */
        private var cachedModalMessages: Map<Long, List<ModalMessage>?> = emptyMap()
    }

    suspend fun getModalMessage(categoryId: Long): ModalMessage? {
        val cachedMessages = cachedModalMessages[currentCafeModel.currentCafeId]
        if (cachedMessages != null) {
            val activeMessage = findActiveModalMessage(cachedMessages, categoryId)
            // A cached list with no active match still triggers a network fetch, so messages are
            // rechecked against fresh data.
            if (activeMessage != null) {
                return activeMessage
            }
        }

        return fetchModalMessages(categoryId)
    }

    suspend fun fetchModalMessages(categoryId: Long): ModalMessage? {
        val cafeId = currentCafeModel.currentCafeId
        val response = menuService.getModalMessagesAsync(cafeId)

        // A failed response throws before the cache is touched, leaving it unchanged.
        if (!response.isSuccessful) {
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }

        val modalMessages = response.body()
        // Overwrites the map instead of merging it, so any other cafe's entry is dropped. The key
        // is the cafeId the request was made for.
        cachedModalMessages = mapOf(cafeId to modalMessages)

        return findActiveModalMessage(modalMessages, categoryId)
    }

    fun findActiveModalMessage(modalMessages: List<ModalMessage>?, categoryId: Long): ModalMessage? {
        if (modalMessages == null) {
            return null
        }
        modalMessages.forEach {
            val matchesCategory = it.scope == "category" && it.categoryId == categoryId
            val startDate = dateFormatter.toDateTime(it.startDate)
            val endDate = dateFormatter.toDateTime(it.endDate)
            val currentDate = Calendar.getInstance().time

            // Both bounds are exclusive, so a message is skipped at exactly its start or end time;
            // the first active match in list order wins.
            val messageIsInDateRange = (startDate.toDate().before(currentDate) && endDate.toDate().after(currentDate))
            if (messageIsInDateRange && matchesCategory) {
                return it
            }
        }
        return null
    }
}
