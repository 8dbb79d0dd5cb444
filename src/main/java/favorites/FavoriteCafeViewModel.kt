package favorites

import androidx.lifecycle.ViewModel
import app.data.dao.DaoProvider
import com.telneto.bread.common.models.FavoriteCafe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The stored favourite cafés: [dao] hands out the FavoriteCafe table's DAO. */
class FavoriteCafeUseCase(val dao: DaoProvider)

/**
 * The guest's favourite cafés. A café marked favourite is stored through [favoriteCafeUseCase];
 * [refreshFavorites] reads the stored list again into [favorites].
 */
class FavoriteCafeViewModel(val favoriteCafeUseCase: FavoriteCafeUseCase) : ViewModel() {
    private val favoriteList = MutableStateFlow<List<FavoriteCafe>>(emptyList())
    val favorites: StateFlow<List<FavoriteCafe>> = favoriteList.asStateFlow()

    fun refreshFavorites() {
        @Suppress("UNCHECKED_CAST")
        favoriteList.value = (favoriteCafeUseCase.dao.get().queryForAll() as List<FavoriteCafe>?).orEmpty()
    }
}
