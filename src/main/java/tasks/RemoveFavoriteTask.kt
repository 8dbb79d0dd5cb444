package tasks

import app.auth2.AuthManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.BusProvider
import com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import favoriteevents.RemoveFavoritesEvent

/**
 * Removes a saved favourite on the server for the signed-in customer, then from the local store,
 * and posts a [RemoveFavoritesEvent] (with the error when the removal failed).
 */
class RemoveFavoriteTask(val accountManager: AuthManager, val favoritesModel: FavoritesManager) {

    fun remove(favoriteId: Long) {
        val call = object : RetrofitCallback<Void>() {}
        call.setCallback(object : RetrofitTaskCallback<Void> {
            override fun onSuccess(result: Void?) {
                favoritesModel.cache.deleteFavorite(favoriteId)
                BusProvider.getInstance().post(RemoveFavoritesEvent(null))
            }

            override fun onException(e: TelnetoException) {
                BusProvider.getInstance().post(RemoveFavoritesEvent(e))
            }
        })
        call.execute(favoritesModel.service.removeFavorite(accountManager.accountStore.customerId, favoriteId))
    }
}
