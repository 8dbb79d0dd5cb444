/*
 * Binds a cafe id and fulfillment date to a suspend call that fetches the menu version from the
 * menu service.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.MenuVersion
import retrofit2.Response

class FetchMenuVersionLambda constructor(
    private val menuLoader: MenuLoader,
    private val cafeId: Long,
    private val fulfillmentDate: String
) {

    suspend operator fun invoke(): Response<MenuVersion> {
        val isFutureOrdersEnabled = menuLoader.globalConfigModel.isFutureOrdersEnabled()
        // When future orders are disabled, the date is passed as null.
        val fulfillDate = if (isFutureOrdersEnabled) fulfillmentDate else null
        return menuLoader.menuService.getMenuVersionAsync(cafeId, fulfillDate)
    }
}
