/*
 * Asks FavoriteCafeService to add a cafe for a billing id and passes the call to the
 * RetrofitCallback base through execute. The response body is typed Void, so only success or
 * failure matters. The service is injected in init, before call() can be used.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.FavoriteCafeContract
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.FavoriteCafeService
import app.injection.AppGlobals as Injector
import javax.inject.Inject

class AddFavoriteCafeFetchTask(private val favoriteCafeContract: FavoriteCafeContract?, private val billingId: String?) : RetrofitCallback<Void>() {
    @Inject
    lateinit var favoriteCafeService: FavoriteCafeService

    fun call() {
        execute(favoriteCafeService.addFavorite(billingId, favoriteCafeContract))
    }

    init {
        // Resolve the service from the app component
        AddFavoriteCafeFetchTask_MembersInjector.injectFavoriteCafeService(
            this,
            Injector.component.favoriteCafeServiceProvider.get() as FavoriteCafeService
        )
    }
}
