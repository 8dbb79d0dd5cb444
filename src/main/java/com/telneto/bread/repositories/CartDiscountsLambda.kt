/*
 * Fetches the discounts that apply to the current cart. When the user is logged in and has a cart,
 * it first makes the cart's customer match the account if their loyalty numbers differ. That
 * update call blocks through execute(). If the update fails, the method throws before the discount
 * request is sent. A failed or empty discount response returns null.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.discounts.ApplicableDiscount
import com.telneto.bread.common.models.discounts.ApplicableDiscountInfo

class CartDiscountsLambda(private val repository: RewardsRepository, private val discountInfoList: List<ApplicableDiscountInfo>) {
    suspend operator fun invoke(): List<ApplicableDiscount>? {
        val accountApi = repository.accountApi
        val cartManager = accountApi.cartManager
        val authManager = accountApi.authManager
        if (cartManager.hasCart && authManager.isLoggedIn) {
            val accountStore = authManager.accountStore
            val loyaltyCardNumber = accountStore.getLoyaltyCardNumber()
            val cartLoyaltyNumber = cartManager.cart?.customer?.loyaltyNumber
            // A cart with no customer gives null here, so the update runs unless the account
            // number is also null.
            if (loyaltyCardNumber != cartLoyaltyNumber) {
                val cart = cartManager.cart
                cart?.customer = accountStore.customer
                    val response = accountApi.cartApi.updateCart(cartManager.cartId, cart).execute()
                    if (!response.isSuccessful) {
                        val error = accountApi.errorMapper.toTelnetoException(response)
                        // A 422 response is still thrown but is not logged to Crashlytics.
                        if (response.code() != 422) {
                            accountApi.crashlytics.logException(error)
                        }
                        // The cart is cleared before the throw, so callers catching the error
                        // already see an empty cart state.
                        if (accountApi.cartStore.isCartResetRequired(error.errorResponse)) {
                            cartManager.clearCart()
                        }
                        throw error
                    }
            }
        }
        // The cart id here comes from cartModel, not from cartManager.cartId used in the update.
        val response =
            repository.cartService.getCartWithDiscounts(repository.cartModel.cartId,
                                                        discountInfoList
            )
        if (response.isSuccessful) {
            response.body()?.let {
               return it.applicableDiscounts
            }
        }
        return null
    }
}
