/*
 * Removes one favorite item by its id, which is built from two injected members: the account
 * manager supplies the billing id and the favorites service builds the request. The result type is
 * Void, so only the outcome matters.
 */
package com.telneto.bread.network.fetchtasks

import app.auth2.AuthManager
import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.FavoritesService
import javax.inject.Inject

class RemoveFavoriteItemTask(
    val favoriteId: Long?
) : RetrofitCallback<Void>() {

    /**
     * This field is read only inside call(), so the account store's current state decides which
     * user the request targets.
     */
    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var favoritesService: FavoritesService

    /**
     * Both fields are filled here at construction, so call() never meets an unset lateinit field.
     */
    init {
        val component = AppGlobals.component
        RemoveFavoriteItemTask_MembersInjector.injectTelnetoAccountManager(
            this,
            component.telnetoAccountManagerProvider.get()
        )
        RemoveFavoriteItemTask_MembersInjector.injectFavoritesService(
            this,
            component.favoritesServiceProvider.get()
        )
    }

    fun call() {
        // The billing id (the path's user, as the favorites are added under) is read when call()
        // runs, not at construction.
        execute(favoritesService.removeFavorite(telnetoAccountManager.accountStore.billingId, favoriteId))
    }
}
