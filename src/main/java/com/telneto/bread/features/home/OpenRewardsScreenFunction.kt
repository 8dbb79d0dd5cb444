/*
 * Calls navigateToAccountHub(false) on the view model; OpenRewardsChallengesFunction passes true
 * instead.
 */
package com.telneto.bread.features.home

class OpenRewardsScreenFunction(
    private val receiver: HomeViewModel
) : kotlin.jvm.functions.Function0<kotlin.Unit>
{

    override fun invoke()
    {

        receiver.navigateToAccountHub(false)

    }

}
