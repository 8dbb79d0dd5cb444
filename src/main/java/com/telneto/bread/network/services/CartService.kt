/*
 * Declares the Retrofit endpoints that create a cart and then change an existing one by cartId:
 * items, discounts and rewards, donations, summaries and checkout. Most operations come in pairs
 * on the same route: a legacy form returning a Call that must be executed or enqueued, and a
 * suspending form returning a Response. Several legacy forms are deprecated with a ReplaceWith
 * that points to the suspending twin. All methods answer with a Cart, and Retrofit drops a null
 * query value but throws on a null path value.
 */
package com.telneto.bread.network.services

import androidx.annotation.Keep
import app.location.CartItemSource
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.SequenceNumberList
import com.telneto.bread.common.models.discounts.ApplicableDiscountInfo
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface used for communicating with changing items in a cart API.
 */

@Suppress("DeprecatedCallableAddReplaceWith")
@Keep
interface CartService {

    /**
     * Applies a RedeemReward through the applydiscounts route; redeemReward below is the
     * suspending twin on the same route.
     */
    @Headers("Accept: application/json; Content-type: application/json")
    @POST("/cart/{cartId}/applydiscounts")
    fun redeemRewardLegacy(@Path("cartId") cartId: String?, @Body discount: RedeemReward?): Call<Cart>

    @Headers("Accept: application/json; Content-type: application/json")
    @POST("/cart/{cartId}/applydiscounts")
    suspend fun redeemReward(@Path("cartId") cartId: String?, @Body discount: RedeemReward?): Response<Cart>

    /**
     * Posts a Cart body with no id in the path; every other route here addresses an existing cart
     * by cartId.
     */
    @POST("/cart")
    fun createCart(@Body cart: Cart?): Call<Cart>

    /**
     * The ReplaceWith lets the IDE rewrite calls to updateCartAsync with the same arguments.
     */
    @Deprecated("use async", ReplaceWith("updateCartAsync(cartId,cart)"))
    @PUT("/cart/{cartId}")
    fun updateCart(@Path("cartId") cartId: String?, @Body cart: Cart?): Call<Cart>

    @PUT("/cart/{cartId}")
    suspend fun updateCartAsync(@Path("cartId") cartId: String?, @Body cart: Cart?): Response<Cart>

    /**
     * sequenceNumber fills the sequenceNum segment, for example cartId abc and sequenceNumber 3
     * give PUT /cart/abc/item/3.
     */
    @PUT("/cart/{cartId}/item/{sequenceNum}")
    fun updateItem(
        @Path("cartId") cartId: String?,
        @Path("sequenceNum") sequenceNumber: Long?,
        @Body cartItem: CartItem?
    ): Call<Cart>

    @PUT("/cart/{cartId}/item/{sequenceNum}")
    suspend fun updateItemAsync(
        @Path("cartId") cartId: String?,
        @Path("sequenceNum") sequenceNumber: Long?,
        @Body cartItem: CartItem?
    ): Response<Cart>

    /**
     * JvmSuppressWildcards keeps the Java parameter type as List<CartItem> with no wildcard, so
     * Retrofit hands the body converter the exact element type.
     */
    @JvmSuppressWildcards
    @PUT("/cart/{cartId}/updateMultiple")
    fun updateMultipleItems(@Path("cartId") cartId: String?, @Body cartItemList: List<CartItem>?): Call<Cart>

    @JvmSuppressWildcards
    @PUT("/cart/{cartId}/updateMultiple")
    suspend fun updateMultipleItemsAsync(@Path("cartId") cartId: String?, @Body cartItemList: List<CartItem>?): Response<Cart>

    /**
     * Despite its name this is a POST: it sends the list of ApplicableDiscountInfo as the body and
     * returns a Cart.
     */
    @POST("/cart/{cartId}/discounts/v2")
    suspend fun getCartWithDiscounts(
        @Path("cartId") cartId: String?,
        @Body discounts: List<ApplicableDiscountInfo>?
    ): Response<Cart>

    /**
     * includeUpsell is written as true or false, and a null upsells leaves the parameter out of
     * the URL.
     */
    @GET("/cart/{cartId}/summary")
    suspend fun getCartSummary(@Path("cartId") cartId: String?, @Query("includeUpsell") upsells: Boolean?): Response<Cart>

    @GET("/cart/{cartId}/summary")
    fun getCartSummaryLegacy(@Path("cartId") cartId: String?, @Query("includeUpsell") upsells: Boolean?): Call<Cart>

    /**
     * Retrofit converts the CartItemSource to a string for the upsell query and omits it when it
     * is null. Both addItems forms use the v2 route.
     */
    @Deprecated("use async", ReplaceWith("addItemsAsync(cartId,cartItemList,upsellDestination)"))
    @POST("/v2/cart/{cartId}/item")
    fun addItems(
        @Path("cartId") cartId: String?,
        @Body cartItemList: CartItemList?,
        @Query("upsell") upsellDestination: CartItemSource?,
    ): Call<Cart>

    @POST("/v2/cart/{cartId}/item")
    suspend fun addItemsAsync(
        @Path("cartId") cartId: String?,
        @Body cartItemList: CartItemList?,
        @Query("upsell") upsellDestination: CartItemSource?,
    ): Response<Cart>

    /**
     * Retrofit percent-encodes discountCode by default before placing it in the path.
     */
    @Headers("Accept: application/json; Content-type: application/json")
    @DELETE("/cart/{cartId}/discount/{discountCode}")
    suspend fun removeReward(@Path("cartId") cartId: String?, @Path("discountCode") discountCode: String?): Response<Cart>

    @DELETE("/cart/{cartId}/donations/{donationMenuItemId}")
    suspend fun deleteDonationAsync(@Path("cartId") cartId: String?, @Path("donationMenuItemId") donationItemId: Int?): Response<Cart>

    /**
     * Unlike deleteDonationAsync, this legacy form declares cartId as non-null, so Kotlin callers
     * cannot pass null for it.
     */
    @Deprecated("use async", ReplaceWith("deleteDonationAsync(cartId,donationItemId)"))
    @DELETE("/cart/{cartId}/donations/{donationMenuItemId}")
    fun deleteDonation(@Path("cartId") cartId: String, @Path("donationMenuItemId") donationItemId: Int?): Call<Cart>

    @POST("/cart/{cartId}/donations")
    suspend fun addDonationAsync(@Path("cartId") cartId: String?, @Body donations: List<CafeHoursResponse.Donation>): Response<Cart>

    @Deprecated("use async", ReplaceWith("addDonationAsync(cartId,donations)"))
    @POST("/cart/{cartId}/donations")
    fun addDonation(@Path("cartId") cartId: String?, @Body donations: List<CafeHoursResponse.Donation>): Call<Cart>

    /**
     * Sends a SequenceNumberList body, so one request can remove several entries instead of one
     * call per item.
     */
    @POST("/cart/{cartId}/removeMultiple")
    fun removeMultiple(@Path("cartId") cartId: String?, @Body sequenceNumbers: SequenceNumberList?): Call<Cart>

    @POST("/cart/{cartId}/removeMultiple")
    suspend fun removeMultipleAsync(@Path("cartId") cartId: String?, @Body sequenceNumbers: SequenceNumberList?): Response<Cart>

    /**
     * summary goes out as a true or false query flag, or is left out when null; checkoutAsync
     * below uses the same route.
     */
    @POST("/cart/{cartId}/checkout")
    fun checkout(@Path("cartId") cartId: String?, @Query("summary") summary: Boolean?): Call<Cart>

    @POST("/cart/{cartId}/checkout")
    suspend fun checkoutAsync(@Path("cartId") cartId: String?, @Query("summary") summary: Boolean?): Response<Cart>
}
