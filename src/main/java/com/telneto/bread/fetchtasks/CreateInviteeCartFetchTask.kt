/*
 * Creates a cart for an invitee who joins a group order. It sends the invitation ID and the
 * customer through the injected cart service, and execute passes the call to the
 * RetrofitCallback<Cart> base.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.Customer
import com.telneto.bread.network.models.CustomerWrapper
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import app.di2.AppComponent
import javax.inject.Inject

class CreateInviteeCartFetchTask(private val invitationId: String, private val customer: Customer) : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartService: CartService

    init {
        CreateInviteeCartFetchTask_MembersInjector.injectCartService(
            this,
            (TelnetoApp.getAppComponent() as AppComponent).cartServiceProvider.get()
        )
    }

    fun call() {
        // The customer is wrapped in CustomerWrapper before it is sent.
        execute(cartService.createInviteeCart(invitationId, CustomerWrapper(customer)))
    }
}
