/*
 * Opens a fixed rewards subscription FAQ address through the rewards view model's navigator on
 * every call; the address takes no input from the caller.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsViewModel

class TorsaDexFaqOpener(
    private val rewardsViewModel: RewardsViewModel
) : () -> Unit {

    override fun invoke() {
        rewardsViewModel.navigator.openUrl(
            "https://www.bakery.example/en-us/rewards/subscription/faq.html"
        )
    }
}
