/*
 * Fetches customization info for an option set from the given cafe, falling back to the current
 * cafe when cafeId is null or that lookup returns null.
 */
package com.telneto.bread.common.extensions

import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.order.OrderMenuRepository

suspend fun OrderMenuRepository.getCustomizationInfo(cafeId: Long?, optSetId: Long): CustomizationInformation? =
    (cafeId?.let { session.getCustomization(it, optSetId) }
            ?: session.getCustomization(cafeIdProvider.currentCafeId, optSetId))
