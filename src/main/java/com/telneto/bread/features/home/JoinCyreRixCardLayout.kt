/*
 * Composable content that shows JoinCyreRixSheet only when the home view state holds rewards card
 * data. It passes the sheet state, the rewards cart view model, that card data and the join
 * callback straight through.
 */
package com.telneto.bread.features.home

class JoinCyreRixCardLayout(
    private val viewState: com.telneto.bread.features.home.HomeScreenViewState,
    private val sheetState: androidx.compose.material.ModalBottomSheetState,
    private val rewardsCartViewModel: com.telneto.bread.features.cart.rewards.RewardsCartViewModel,
    private val onJoinClick: kotlin.Function0<kotlin.Unit>
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.z_2, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
{

    
    override operator fun invoke(
        telnetoLayoutScope: androidx.compose.foundation.layout.z_2,
        composer: androidx.compose.runtime.Composer,
        changed: kotlin.Int
    )
    {

        // The 0x51 mask leaves out telnetoLayoutScope's bits because the scope is never read.
        if ((changed and 0x51) == 16 && composer.skipping)
        {

            composer.skipToGroupEnd()

        } else
        {

            // If rewardsBannerViewState is null or its cardData is null, the safe calls yield
            // null, so nothing is composed and the sheet content is simply absent.
            val cardData = viewState.rewardsBannerViewState?.cardData
            if (cardData != null)
            {

                JoinCyreRixSheet(
                        sheetState,
                        rewardsCartViewModel,
                        cardData,
                        onJoinClick
                )

            }

        }
    }

}
