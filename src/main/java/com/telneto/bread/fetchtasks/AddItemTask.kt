/*
 * Adds one or more cart items to the cart held by the injected CartModel and returns the resulting
 * cart. The constructor does the setup: it injects the model, fills in missing prepared-for names
 * from the cart's customer and resolves the upsell destination. call() then prepares the cart,
 * adds the items and syncs, in that order.
 */
package com.telneto.bread.fetchtasks

import android.content.SharedPreferences
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.order.CartModel
import com.telneto.bread.network.l.FetchTask
import shared.app.core.data.upsell.UpsellDestination
import app.di2.DaggerAppComponent as AppComponent2
import javax.inject.Inject

open class AddItemTask : FetchTask<Cart?> {
    @Inject
    lateinit var cartModel: CartModel
    private val mUpsellDestination: UpsellDestination?
    private val mIsFromAdd: Boolean
    private val mCartItemsToAdd: List<CartItem>

    constructor(cartItem: CartItem, isFromAdd: Boolean, upsellDestination: UpsellDestination?, preferences: SharedPreferences) : this(listOf(cartItem), isFromAdd, upsellDestination, preferences)

    constructor(cartItemsToAdd: List<CartItem>, isFromAdd: Boolean, upsellDestination: UpsellDestination?, preferences: SharedPreferences) {
        AddItemTask_MembersInjector.injectCartModel(this, (TelnetoApp.getAppComponent() as AppComponent2).cartModelProvider.get())
        // Only items whose preparedFor is null or empty get the customer's first name, so names
        // already set are kept. This changes the caller's CartItem objects in place.
        if (cartModel.supportsPreparedFor() && cartModel.cart.customer != null) {
            val preparedForName = cartModel.cart.customer.firstName
            if (preparedForName != null) {
                val cartItems = cartItemsToAdd
                        .filter { cartItem: CartItem -> cartItem.preparedFor == null || cartItem.preparedFor.isEmpty() }
                for (cartItem in cartItems) {
                    cartItem.preparedFor = preparedForName
                }
            }
        }
        mCartItemsToAdd = cartItemsToAdd
        mIsFromAdd = isFromAdd
        // INCLUDE_UPSELL defaults to true. When it is stored as false, NONE overrides the
        // destination that was passed in.
        mUpsellDestination = if (!preferences.getBoolean("INCLUDE_UPSELL", true)) UpsellDestination.NONE else upsellDestination
    }

    override fun call(): Cart {
        cartModel.prepareCart()
        cartModel.addItems(mCartItemsToAdd, mUpsellDestination)
        cartModel.syncCart(mIsFromAdd)
        return cartModel.cart
    }
}
