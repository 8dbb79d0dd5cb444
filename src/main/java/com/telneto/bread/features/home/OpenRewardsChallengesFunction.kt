/*
 * Calls navigateToAccountHub(true) on the view model; OpenRewardsScreenFunction differs only by
 * passing false.
 */
package com.telneto.bread.features.home

class OpenRewardsChallengesFunction(
    private val receiver: HomeViewModel
) : kotlin.jvm.functions.Function0<kotlin.Unit>
{

    override fun invoke()
    {

        receiver.navigateToAccountHub(true)

    }

}
