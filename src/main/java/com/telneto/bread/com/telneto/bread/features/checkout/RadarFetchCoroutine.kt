/*
 * Delegates to the cart repository's guest arrival fetch and returns its nullable result
 * unchanged.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.managers.radar.GuestArrivalData

class RadarFetchCoroutine(private val cartRepository: CartRepository) { suspend operator fun invoke(): GuestArrivalData? = cartRepository.fetchGuestArrivalData() }
