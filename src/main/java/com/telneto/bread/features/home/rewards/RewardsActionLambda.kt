/*
 * Serves as a plain callback that opens the view model's selected offer whatever its classId.
 * ActivateOfferJob creates it with classId 2 after rewards reload.
 */
package com.telneto.bread.features.home.rewards

// Every variant opens the selected offer.
class RewardsActionLambda(
    val viewModel: HomeRewardsViewModel,
    val classId: Int,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> viewModel.openSelectedOffer()
            1 -> viewModel.openSelectedOffer()
            else -> viewModel.openSelectedOffer()
        }
    }
}
