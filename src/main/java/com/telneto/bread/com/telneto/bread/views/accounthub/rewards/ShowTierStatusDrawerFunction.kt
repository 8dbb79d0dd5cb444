/*
 * Shows the rewards header's tier status drawer by replacing the view model's uiState with a copy
 * whose drawer data has isVisible set to true.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

/**
 * Marks the tier status drawer of the rewards header as visible.
 */
class ShowTierStatusDrawerFunction(private val receiver: RewardsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.uiState =
            receiver.uiState.run {
                // A null header or null drawer data stays null, so nothing becomes visible.
                copy(
                    rewardsHeaderData = rewardsHeaderData?.run {
                        copy(
                            tierStatusDrawerData = receiver.uiState.rewardsHeaderData?.tierStatusDrawerData?.copy(
                                isVisible = true
                            )
                        )
                    }
                )
            }
    }
}
