/*
 * Adds the donation as a one-item list when the toggle is on, and deletes it by its donation menu
 * item ID when the toggle is off.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CafeHoursResponse

internal class DonationCartLambda(private val isToggled: Boolean, private val viewModel: CartViewModel, private val donation: CafeHoursResponse.Donation) {
    suspend operator fun invoke() {
        if (isToggled) {
            viewModel.repository.updateDonation(listOf(donation))
        } else {
            viewModel.repository.deleteDonation(donation.donationMenuItemId)
        }
    }
}
