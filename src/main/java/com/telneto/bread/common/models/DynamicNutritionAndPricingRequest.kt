/*
 * Bundles a pricing-rules context with cart items as one request, and both are required and
 * non-null.
 */
package com.telneto.bread.common.models

data class DynamicNutritionAndPricingRequest(
        val context: DynamicPricingRules.Context,
        val items: List<CartItem>
)
