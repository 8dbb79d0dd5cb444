/*
 * Reloads the cart through the view model's repository, passing true, and returns the cart or
 * null.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.Cart

internal class FetchCartLambda(private val viewModel: CartViewModel) {
    suspend operator fun invoke(): Cart? {
        return viewModel.repository.refreshCart(true)
    }
}
