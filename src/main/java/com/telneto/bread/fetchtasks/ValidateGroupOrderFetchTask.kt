/*
 * Sends a group-order invitation ID to the cart service for validation. The constructor injects
 * the service from the app component, and call() hands the request to the
 * RetrofitCallback<GroupOrderValidation> base through execute.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.network.models.GroupOrderValidation
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import app.di2.AppComponent
import javax.inject.Inject

class ValidateGroupOrderFetchTask(private val groupOrderInvitationId: String) : RetrofitCallback<GroupOrderValidation>() {
    @Inject
    lateinit var cartService: CartService

    init {
        ValidateGroupOrderFetchTask_MembersInjector.injectCartService(
            this,
            (TelnetoApp.getAppComponent() as AppComponent).cartServiceProvider.get()
        )
    }

    fun call() {
        execute(cartService.validateGroupOrderInvitation(groupOrderInvitationId))
    }
}
