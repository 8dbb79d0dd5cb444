/*
 * Adds one or more cart items through the shared OrderCartManager on a background RoboAsyncTask
 * and returns the updated cart. Construction fills in missing recipients and uses a shared
 * preference to decide whether the upsell source is kept. call() then brackets the add with the
 * manager's pending-request counter.
 */
package com.telneto.bread.network.fetchtasks

import android.content.SharedPreferences
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.OrderCartManager
import app.injection.AppGlobals as Injector
import java.util.Collections
import javax.inject.Inject
import app.location.CartItemSource

open class AddItemTask : RoboAsyncTask<Cart> {
    private val mCartItemsToAdd: List<CartItem>
    private val mIsFromAdd: Boolean
    private val mUpsellDestination: CartItemSource

    @Inject
    lateinit var cartModel: OrderCartManager

    constructor(item: CartItem, isFromAdd: Boolean, upsellDestination: CartItemSource, sharedPrefs: SharedPreferences) :
        this(Collections.singletonList(item), isFromAdd, upsellDestination, sharedPrefs)

    /**
     * The init block runs before this body, so cartModel is already injected when it is read here.
     * Items whose preparedFor is null or empty are changed in place, so the caller's objects
     * change too. Nothing is filled in when the cart, customer or first name is null.
     */
    constructor(cartItemsToAdd: List<CartItem>, isFromAdd: Boolean, upsellDestination: CartItemSource, sharedPrefs: SharedPreferences) {
        // Items without a recipient are prepared for the signed-in customer
        cartModel.cart?.customer?.firstName?.let { customerName ->
            cartItemsToAdd.filterNot { (it.preparedFor ?: "").isNotEmpty() }.forEach { it.preparedFor = customerName }
        }
        mCartItemsToAdd = cartItemsToAdd
        mIsFromAdd = isFromAdd
        // The preference defaults to true, so a missing key keeps the given source, while false
        // replaces it with NONE.
        mUpsellDestination = if (sharedPrefs.getBoolean("INCLUDE_UPSELL", true))
            upsellDestination else CartItemSource.NONE
    }

    init {
        AddItemTask_MembersInjector.injectCartModel(this, Injector.component.cartModelProvider.get())
    }

    override fun call(): Cart {
        val cartModel = this.cartModel
        // The counter is raised before the items are sent and released once the cart is back.
        cartModel.pendingRequests++
        cartModel.addItems(mCartItemsToAdd, mUpsellDestination)
        cartModel.finishPending(mIsFromAdd)
        return cartModel.cart!!
    }
}
