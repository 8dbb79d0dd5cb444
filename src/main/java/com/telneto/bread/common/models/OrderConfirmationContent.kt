package com.telneto.bread.common.models

/**
 * Picks the component with the highest minimums that both counts meet; a null list gives null.
 */
fun List<OrderConfirmationContent.InCafeSelfServeComponent>?.getComponentToShow(
    selfServeCount: Int,
    foodCount: Int
): OrderConfirmationContent.InCafeSelfServeComponent? {
    if (this == null) return null

    return this
        .filter { component ->
            // Return whether the self serve needs are met or not...
            (component.minSelfServeItems?.toInt()?.let { it <= selfServeCount } == true)
                    && (component.minFoodItems?.toInt()?.let { it <= foodCount } == true)
        }
        .sortedWith(
            compareByDescending<OrderConfirmationContent.InCafeSelfServeComponent> {
                // Sort by the value of min self serve items...
                it.minSelfServeItems
            }.thenByDescending {
                it.minFoodItems
            }
        )
        // Return first item of sorted list...
        .firstOrNull()
}
