package recents

import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.features.recentsandfavorites.usecase.RecentsAndFavoritesUseCase
import com.telneto.bread.order.usecase.PastOrdersUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads the signed-in customer's past orders and favourite items for the recents and favourites
 * screen (through [RecentsAndFavoritesUseCase]) and keeps them until [clear] (on sign-out).
 */
class RecentsFavoritesService @Inject constructor(private val useCase: RecentsAndFavoritesUseCase) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var customerId: String? = null
    var cafeId: Long? = null
    var pastOrders: List<PastOrder> = emptyList()
    var favorites: List<FavoriteCartItem> = emptyList()

    fun load(customerId: String?, cafeId: Long?) {
        this.customerId = customerId
        this.cafeId = cafeId
        scope.launch {
            runCatching { useCase.orderHistoryUseCase.loadPastOrders() }.onSuccess { pastOrders = it.pastOrder }
            runCatching { useCase.fetchFavoritesUseCase.getFavoriteCartItems() }.onSuccess { favorites = it }
        }
    }

    fun clear() {
        customerId = null
        cafeId = null
        pastOrders = emptyList()
        favorites = emptyList()
        PastOrdersUseCase.lastPastOrders = emptyList()
    }
}
