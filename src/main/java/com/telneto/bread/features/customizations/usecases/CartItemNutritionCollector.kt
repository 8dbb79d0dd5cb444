/*
 * Fetches a cart item's nutrition and price for a cafe and reports progress as a flow of result
 * states. It emits loading first, then either a success holding the response body or an error, and
 * last, in every case that reaches the `try`, the value built by `g_2.k`. Which endpoint is used
 * depends on whether the current dynamic-pricing rules were built for the requested cafe. The
 * extension `invoke` on `PricingRequestFactory` creates a collector for each flow collection.
 */
package com.telneto.bread.features.customizations.usecases

import com.braze.jetpackcompose.contentcards.g_2
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.order.DynamicPricing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class CartItemNutritionCollector(
    private val factory: PricingRequestFactory,
    private val cartItem: CartItem,
    private val currentCafeId: Long
) {
    suspend operator fun invoke(emit: FlowCollector<Any?>) {
        // The item is stored on the shared factory before any request is built, because
        // `buildRequest` receives the whole factory rather than the item.
        factory.cartItem = cartItem
        // If the rules are null, the safe-call chain yields null, which never equals a `Long`. For
        // example, rules for cafe 12 with `currentCafeId` 34 also give false, and the plain
        // menu-service call is used.
        val rules = DynamicPricing.currentRules
        // Dynamic pricing rules only apply when they were built for the current cafe
        val recalculate = rules?.context?.cafeId == currentCafeId
        try {
            emit.emit(ResultState.Loading())
            // Both branches may give a null response, which is handled below.
            val response: Response<*>? = if (recalculate) {
                factory.pdpDataSource.getNutritionAndDynamicPrice(
                    currentCafeId,
                    PricingRequestFactory.buildRequest(factory)
                )
            } else {
                factory.pdpDataSource.menuService.getNutritionAndPriceAsync(
                    currentCafeId,
                    cartItem
                )
            }
            // Only a null response counts as failure here. A non-null one is wrapped as success
            // with whatever `body()` returns, which in Retrofit is null for a non-2xx reply.
            if (response != null) {
                emit.emit(SuccessResult(response.body()))
            } else {
                emit.emit(ResultState.ofError(TelnetoException()))
            }
        } catch (e: TelnetoException) {
            // Only `TelnetoException` becomes an error state; any other exception leaves the flow
            // after the `finally` emission.
            emit.emit(ResultState.ofError(e))
        } finally {
            // Runs after success, error or an uncaught exception alike, so collectors always see
            // this final value after the loading state.
            emit.emit(g_2.k(ResultState.Factory))
        }
    }
}

/** The factory as a use case: a flow of loading, then [cartItem]'s nutrition and price at [currentCafeId], or the error. */
operator fun PricingRequestFactory.invoke(cartItem: CartItem, currentCafeId: Long): Flow<Any?> =
    flow { CartItemNutritionCollector(this@invoke, cartItem, currentCafeId)(this) }
