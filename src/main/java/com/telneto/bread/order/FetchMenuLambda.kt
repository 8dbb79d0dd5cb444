/*
 * Binds a cafe id and menu version to a suspend call that returns the menu service's raw Retrofit
 * Response with the menu.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.Menu
import retrofit2.Response

class FetchMenuLambda constructor(
    private val menuLoader: MenuLoader,
    private val cafeId: Long,
    private val version: String
) {

    suspend operator fun invoke(): Response<Menu> {
        return menuLoader.menuService.getMenuAsync(cafeId, version)
    }
}
