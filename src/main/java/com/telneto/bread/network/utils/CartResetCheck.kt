/*
 * Decides from a server error's message key whether the cart has to be reset.
 */
package com.telneto.bread.network.utils

import com.telneto.bread.common.models.ErrorResponse
import logging.Logger
import javax.inject.Inject

class CartResetCheck @Inject constructor() {

    init {
        Logger.logCreated(CartResetCheck::class.java.simpleName)
    }

    /**
     * A null response or null key gives false, because null is not in the set. Matching is exact
     * and case-sensitive.
     */
    fun isCartResetRequired(errorResponse: ErrorResponse?): Boolean {
        val errorKey = errorResponse?.errorMessageKey
        return errorKey in setOf("cart.input.status",
                "cart.validation.status",
                "cart.input.notfound",
                "cart.input.customeridnotfound")
    }
}
