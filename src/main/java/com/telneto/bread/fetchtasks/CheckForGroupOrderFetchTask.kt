/*
 * Checks on a FetchTask whether the current account's billing ID has a group-order cart. The
 * constructor injects both fields from the app component; call() then makes one request with the
 * billing ID that the account manager holds.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.services.CartService
import account.AccountManager
import tasks.FetchTask
import app.di2.DaggerAppComponent as AppComponent
import javax.inject.Inject

class CheckForGroupOrderFetchTask : FetchTask<Cart>() {

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var telnetoAccountManager: AccountManager

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponent
        CheckForGroupOrderFetchTask_MembersInjector.injectCartService(this, appComponent.cartServiceProvider.get())
        CheckForGroupOrderFetchTask_MembersInjector.injectTelnetoAccountManager(
            this,
            appComponent.telnetoAccountManagerProvider.get()
        )
        // Flags this task as background work for the FetchTask base.
        isBackgroundTask = true
    }

    override fun call(): Cart? {
        val billingId = telnetoAccountManager.billingId
        // The Retrofit call runs synchronously on the calling thread. body() is null when the
        // response is not successful, so a null Cart covers both an error and no content.
        return cartService.checkForGroupOrder(billingId).execute().body()
    }
}
