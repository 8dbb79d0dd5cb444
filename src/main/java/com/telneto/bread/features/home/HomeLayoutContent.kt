/*
 * Column-scoped composable content that assembles the home screen. It builds a HomeTopBarContent
 * from the header-related state and passes that, the background colour and a HomeContentLambda2
 * carrying the body state and callbacks into k6_2.a. Data flows one way, from the constructor
 * fields into these two lambdas, and nothing is read back. HomeContentLambda2 adds the
 * PaddingValues it is invoked with before calling HomeContent. Some fields, such as
 * openRewardsScreen and both address callbacks, reach both the top bar and the body.
 */
package com.telneto.bread.features.home

class HomeLayoutContent(
    private val backgroundColor: kotlin.Long,
    private val viewState: com.telneto.bread.features.home.HomeScreenViewState,
    private val context: android.content.Context,
    private val allergensButton: com.telneto.bread.features.home.AddAllergensButtonContent,
    private val bannerState: com.telneto.bread.features.home.HomeBannerState,
    private val openRewardsScreen: com.telneto.bread.features.home.OpenRewardsScreenFunction,
    private val topBarHelper: topbar.TopBarHelper,
    private val onPrimaryAddressAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.PrimaryAddressAction, kotlin.Unit>,
    private val onSecondaryAddressAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.PrimaryAddressAction, kotlin.Unit>,
    private val cartButtonState: com.telneto.bread.common.views.cartButton.CartButtonStateHolder.ViewState,
    private val rewardsCartViewModel: com.telneto.bread.features.cart.rewards.RewardsCartViewModel,
    private val reorderCarouselViewModel: com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel,
    private val callback: com.telneto.bread.features.home.HomeScreenCallback,
    private val firstFlag: kotlin.Boolean,
    private val secondFlag: kotlin.Boolean,
    private val thirdFlag: kotlin.Boolean,
    private val onTextAction: kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>,
    private val onBannerClick: kotlin.jvm.functions.Function1<com.telneto.bread.common.models.home.HomeBannerData, kotlin.Unit>,
    private val onHeaderClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val onCartButtonAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.CartButtonAction, kotlin.Unit>,
    private val onOrderClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val onRewardsCartAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.rewardsCart.RewardsCartAction, kotlin.Unit>,
    private val openRewardsScreenToChallenges: com.telneto.bread.features.home.OpenRewardsChallengesFunction,
    private val onRewardOfferClick: kotlin.jvm.functions.Function1<com.telneto.bread.common.models.home.RewardOfferTypeUI, kotlin.Unit>,
    private val onSeeAllClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val onSearch: kotlin.jvm.functions.Function1<com.telneto.bread.common.views.search.SearchStateFlow, kotlin.Unit>,
    private val onRefresh: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: androidx.compose.material.ModalBottomSheetState
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
{

    
    override operator fun invoke(
        telnetoLayoutScope: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.Composer,
        changed: kotlin.Int
    )
    {

        // telnetoLayoutScope is never read, so its change bits (1-3) are left out of the 0x51 mask.
        // Skipping depends only on the remaining flags and composer.skipping.
        if ((changed and 0x51) == 16 && composer.skipping)
        {

            composer.skipToGroupEnd()

        } else
        {

            // context, allergensButton, bannerState and topBarHelper are used only here. Nothing
            // in this method remembers the top bar, so a new one is built on every call that is
            // not skipped.
            val topBar = HomeTopBarContent(
                    viewState,
                    context,
                    allergensButton,
                    bannerState,
                    openRewardsScreen,
                    topBarHelper,
                    onPrimaryAddressAction,
                    onSecondaryAddressAction
            )

            // This is a positional call: topBar is the third argument, backgroundColor the
            // fourteenth and the body lambda the sixteenth. The other slots get nulls, zeros and
            // false, and the three trailing integers are fixed constants. backgroundColor also
            // goes into HomeContentLambda2, so the same value reaches the body. A fresh
            // HomeContentLambda2 is created on each call, so k6_2.a receives a new function object
            // every time this runs.
            androidx.compose.material.k6_2.a(
                    null,
                    null,
                    topBar,
                    null,
                    null,
                    null,
                    0,
                    false,
                    null,
                    0.0f,
                    0L,
                    0L,
                    0L,
                    backgroundColor,
                    0L,
                    HomeContentLambda2(
                            viewState,
                            cartButtonState,
                            rewardsCartViewModel,
                            reorderCarouselViewModel,
                            callback,
                            firstFlag,
                            secondFlag,
                            thirdFlag,
                            backgroundColor,
                            onTextAction,
                            onBannerClick,
                            onHeaderClick,
                            onPrimaryAddressAction,
                            onSecondaryAddressAction,
                            onCartButtonAction,
                            openRewardsScreen,
                            onOrderClick,
                            onRewardsCartAction,
                            openRewardsScreenToChallenges,
                            onRewardOfferClick,
                            onSeeAllClick,
                            onSearch,
                            onRefresh,
                            coroutineScope,
                            sheetState
                    ),
                    composer,
                    384,
                    12582912,
                    98299
            )

        }

    }

}
