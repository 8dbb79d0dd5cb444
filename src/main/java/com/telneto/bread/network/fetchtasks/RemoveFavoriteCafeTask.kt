/*
 * Sends a request to remove one cafe from a billing id's favorite cafes. The result type is Void,
 * so only success or failure reaches the callback.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.FavoriteCafeService
import javax.inject.Inject

class RemoveFavoriteCafeTask(private val billingId: String?, private val cafeId: Long?) :
    RetrofitCallback<Void>() {

    @Inject
    lateinit var favoriteCafeService: FavoriteCafeService

    init {
        RemoveFavoriteCafeTask_MembersInjector.injectFavoriteCafeService(
            this,
            AppGlobals.component.favoriteCafeServiceProvider.get()
        )
    }

    /**
     * Both ids may be null and are passed on unchanged, and each call() builds a fresh request
     * from the same stored values.
     */
    fun call() {
        execute(favoriteCafeService.removeFavorite(billingId, cafeId))
    }
}
