/*
 * Suspends until the location provider's fetchCurrentLocation call returns.
 */
package com.telneto.bread.features.cart

internal class LocationFetchLambda(private val viewModel: CartViewModel) {
    suspend operator fun invoke() {
        viewModel.locationProvider.fetchCurrentLocation()
    }
}
