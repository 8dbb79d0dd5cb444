/*
 * Completes either a cart item removal or a favorite-cafe update, casting target, data and extra
 * to whatever the sig branch expects. A successful removal refreshes the cart model, gives pending
 * items new sequence numbers, sends analytics and invokes extra. A successful favorite update
 * sends analytics and refetches that cafe. Failures post an error event or show a snackbar.
 */
package com.telneto.bread.order

import analytics2.AnalyticsTracker
import android.location.Location
import androidx.camera.core.impl.z0_2
import app.cafe.order.CafeDetailFragment
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCafeContract
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.LocationProvider
import com.telneto.bread.common.utils.SharedState
import com.telneto.bread.features.pdp.NoOpCallback
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import app.events2.ErrorWrapper
import app.events2.LabelState
import app.cart.utils.CartHelper
import app.location.SnackbarStyle

/**
 * sig 0 handles a cart item removal on a CartModel target; any other value handles a
 * favorite-cafe update on a CafeDetailFragment.
 */
class TaskCallback2(val target : Any, val sig : Int, val data : Any?, val extra : Any?) : RetrofitTaskCallback<Any?> {
    override fun onException(exception: TelnetoException) {
        when(sig) {
            0 -> {
                // Removal failures are posted through EnforcerProvider as an ErrorWrapper.
                EnforcerProvider.getInstance().post(ErrorWrapper(exception))
            }
            else -> {
                // Other failures reach the fragment only while it is resumed; otherwise no
                // snackbar is shown.
                target as CafeDetailFragment
                if (!target.isResumed) return
                val cafe = data as FavoriteCafeContract?
                val cafeId = cafe!!.cafeId
                target.snackbarHelper.showResource(
                    target.view, target.resources,
                    R.string.add_favorite_cafe_failed, SnackbarStyle.DARK
                )
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when(sig) {
            0 -> {
                target as CartModel
                // A returned cart whose non-null cartId differs from the model's is not applied:
                // only LabelState(0) is posted, and no analytics or callback run.
                val cart: Cart? = result as Cart?
                if (cart != null && cart.cartId != null && cart.cartId != target.cartId) {
                    EnforcerProvider.getInstance().post(LabelState(0))
                } else {
                    // On this path, data must be the non-null list of removed items.
                    val removedItems: ArrayList<CartItem>? = data as ArrayList<CartItem>?
                    target.analytics.trackQuantityDecrease(removedItems!!, true)
                    // The last flag is true only for a non-null cart that has items; a null cart
                    // is still stored on the next line.
                    target.notifyCartChanged(cart, true, cart != null && !cart.items.isEmpty())
                    target.cart = cart
                    // If there are pending items waiting to be added after removal
                    val pendingItems: ArrayList<CartItem>? = target.pendingAddItems
                    // Pending items take, in order, the sequenceNum of each cart line whose id,
                    // total price and composition equal editingItem's; two matching lines fill
                    // pendingItems[0] and [1].
                    if (pendingItems != null && !pendingItems.isEmpty()) {
                        var index = 0
                        for (cartItem in CartHelper.getCartItems2(target)) {
                            if (cartItem?.id == target.editingItem?.id
                                && cartItem?.totalPrice == target.editingItem?.totalPrice
                                && cartItem?.composition == target.editingItem?.composition
                            ) {
                                pendingItems[index].sequenceNum = cartItem!!.sequenceNum
                                index++
                            }
                        }
                        target.updateItems(pendingItems, true, NoOpCallback(16))
                    } else {
                        // With nothing pending, LabelState(0) is posted instead of an item update.
                        EnforcerProvider.getInstance().post(LabelState(0))
                    }
                    val params = mapOf(
                        "&&products" to i_2.N(removedItems, target.discounts),
                        "cd.appCartRemove" to "1"
                    )
                    AnalyticsTracker.sendEvent("Cart Remove", params)
                    // An emptied cart sets SharedState.pendingFlag; then extra, a no-argument
                    // function, is invoked last on this path.
                    if (target.isCartEmpty) {
                        SharedState.pendingFlag = true
                    }
                    (extra as () -> Unit).invoke()
                }
            }
            else -> {
                target as CafeDetailFragment
                // A success is likewise dropped unless the fragment is resumed, before any
                // analytics are sent.
                if (!target.isResumed) return
                val cafe = data as FavoriteCafeContract
                val params = mapOf(
                    "cd.appUserFavoriteCafeUpdateName" to cafe.description,
                    "cd.appUserFavoriteCafeUpdate" to "1"
                )
                AnalyticsTracker.sendEvent("Favorite Cafe Update", params)
                val cafeIds: ArrayList<Long> = ArrayList<Long>()
                cafeIds.add(cafe.cafeId)
                // Uses the last known location when location access is available
                val locationProvider = target.locationProvider
                // With permission, the listener writes the fused client's result into the shared
                // lastKnownLocation for later reads; the value passed on is that field as read
                // right after registering, so it may be null or older.
                val lastLocation: Location?
                if (locationProvider.hasLocationPermission()) {
                    locationProvider.fusedClient.lastLocation.addOnSuccessListener { location ->
                        LocationProvider.lastKnownLocation = location
                    }
                    lastLocation = LocationProvider.lastKnownLocation
                } else {
                    lastLocation = null
                }
                // extra is passed on as a nullable String, together with this callback and the
                // cafe.
                target.fetchCafes(cafeIds, target.cafesModel, lastLocation, z0_2(this, 11, extra as String?, cafe))
            }
        }
    }
}
