/*
 * Loads the favorite cafes for one billing id. Init wires in the FavoriteCafeService, and call
 * sends its request through the inherited execute, typed as a list of FavoriteCafeContract.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.FavoriteCafeContract
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.FavoriteCafeService
import javax.inject.Inject

class FavoriteCafesFetchTask(private val billingId: String?) : RetrofitCallback<List<FavoriteCafeContract>>() {
    @Inject
    lateinit var favoriteCafeService: FavoriteCafeService

    init {
        FavoriteCafesFetchTask_MembersInjector.injectFavoriteCafeService(this, AppGlobals.appComponent.favoriteCafeServiceProvider.get())
    }

    fun call() {
        // billingId may be null and is passed on unchanged.
        execute(favoriteCafeService.getFavoriteCafes(billingId))
    }
}
