/*
 * Pairs a cafe and placard with a mutable availability flag that defaults to available.
 */
package app.home

import com.telneto.bread.common.models.Placard

data class HomeCardAvailability(val cafeId: Long, val placardId: Long, val placard: Placard, var availability: Boolean = true)
