/*
 * Binds a cafe id and fulfillment date to a suspend call that returns MenuLoader.loadMenu's
 * nullable Menu for them.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.Menu
import kotlinx.coroutines.CoroutineScope

class FetchMenuCoroutineLambda constructor(
    private val menuLoader: MenuLoader,
    private val cafeId: Long,
    private val fulfillmentDate: String
) {

    suspend operator fun invoke(scope: CoroutineScope): Menu? {
        return menuLoader.loadMenu(cafeId, fulfillmentDate)
    }
}
