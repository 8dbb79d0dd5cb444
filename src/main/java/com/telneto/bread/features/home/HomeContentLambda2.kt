/*
 * Turns a fixed set of home-screen state and callbacks into composable content that takes
 * PaddingValues. Each call merges the padding's change state into the dirty flags and skips when
 * nothing relevant changed. Otherwise it remembers no-argument wrappers around the rewards and
 * challenges functions and forwards everything to HomeContent. The padding is the only per-call
 * input; every other value is captured at construction, so changing one needs a new instance.
 */
package com.telneto.bread.features.home

class HomeContentLambda2(
    private val viewState: com.telneto.bread.features.home.HomeScreenViewState,
    private val cartButtonState: com.telneto.bread.common.views.cartButton.CartButtonStateHolder.ViewState,
    private val rewardsCartViewModel: com.telneto.bread.features.cart.rewards.RewardsCartViewModel,
    private val reorderCarouselViewModel: com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel,
    private val callback: com.telneto.bread.features.home.HomeScreenCallback,
    private val firstFlag: kotlin.Boolean,
    private val secondFlag: kotlin.Boolean,
    private val thirdFlag: kotlin.Boolean,
    private val backgroundColor: kotlin.Long,
    private val onTextAction: kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>,
    private val onBannerClick: kotlin.jvm.functions.Function1<com.telneto.bread.common.models.home.HomeBannerData, kotlin.Unit>,
    private val onHeaderClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val onPrimaryAddressAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.PrimaryAddressAction, kotlin.Unit>,
    private val onSecondaryAddressAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.PrimaryAddressAction, kotlin.Unit>,
    private val onCartButtonAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.CartButtonAction, kotlin.Unit>,
    private val openRewardsScreen: com.telneto.bread.features.home.OpenRewardsScreenFunction,
    private val onOrderClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val onRewardsCartAction: kotlin.jvm.functions.Function1<com.telneto.bread.features.home.rewardsCart.RewardsCartAction, kotlin.Unit>,
    private val openRewardsScreenToChallenges: com.telneto.bread.features.home.OpenRewardsChallengesFunction,
    private val onRewardOfferClick: kotlin.jvm.functions.Function1<com.telneto.bread.common.models.home.RewardOfferTypeUI, kotlin.Unit>,
    private val onSeeAllClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val onSearch: kotlin.jvm.functions.Function1<com.telneto.bread.common.views.search.SearchStateFlow, kotlin.Unit>,
    private val onRefresh: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: androidx.compose.material.ModalBottomSheetState
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
{


    override fun invoke(
        contentPadding: androidx.compose.foundation.layout.PaddingValues,
        composer: androidx.compose.runtime.Composer,
        changed: kotlin.Int
    )
    {

        // dirty starts as the caller's change flags and may gain value 2 (padding unchanged) or 4
        // (padding changed) below; it drives both the skip test and the flags handed to
        // HomeContent.
        var dirty = changed
        // Record whether contentPadding changed when the caller left it undetermined
        if ((dirty and 0xe) == 0)
        {

            dirty = dirty or (if (composer.changed(contentPadding)) 4 else 2)

        }

        // For example, changed = 16 with an unchanged padding gives dirty = 18, which masks to 18
        // and allows skipping, while a changed padding gives 20, which masks to 16 and forces
        // HomeContent to run again.
        if ((dirty and 0x5b) == 18 && composer.skipping)
        {

            composer.skipToGroupEnd()

        } else
        {

            // Each remembered wrapper sits in its own replaceable group, and every start is paired
            // with the endReplaceableGroup below so slot positions stay aligned between
            // recompositions.
            composer.startReplaceableGroup(1124177256)
            val openRewards = openRewardsScreen
            val rewardsChanged = composer.changed(openRewards)
            var rewardsClick = composer.rememberedValue()
            // The wrapper is rebuilt only when openRewardsScreen reports a change or nothing is
            // stored yet; otherwise the same lambda instance is reused, so HomeContent gets a
            // stable argument across recompositions.
            if (rewardsChanged || rewardsClick === androidx.compose.runtime.Composer.Empty)
            {

                rewardsClick = { openRewards.invoke() }
                composer.updateRememberedValue(rewardsClick)

            }
            // The remembered slot is untyped, so the cast restores the Function0 type stored just
            // above.
            @Suppress("UNCHECKED_CAST")
            val onRewardsClick = rewardsClick as kotlin.jvm.functions.Function0<kotlin.Unit>
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1124179531)
            val openChallenges = openRewardsScreenToChallenges
            val challengesChanged = composer.changed(openChallenges)
            var challengesClick = composer.rememberedValue()
            // Same memoisation as the rewards wrapper, keyed on openRewardsScreenToChallenges
            // instead.
            if (challengesChanged || challengesClick === androidx.compose.runtime.Composer.Empty)
            {

                challengesClick = { openChallenges.invoke() }
                composer.updateRememberedValue(challengesClick)

            }
            @Suppress("UNCHECKED_CAST")
            val onChallengesClick = challengesClick as kotlin.jvm.functions.Function0<kotlin.Unit>
            composer.endReplaceableGroup()

            // Arguments are positional: contentPadding goes thirteenth, and the two remembered
            // wrappers replace the raw function objects. The last value moves contentPadding's
            // change bits from bits 1-3 to bits 7-9, the only bits 0x380 keeps: dirty 18 gives (18
            // shl 6) and 0x380 = 128, and dirty 20 gives 256.
            HomeContent(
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
                    contentPadding,
                    onPrimaryAddressAction,
                    onSecondaryAddressAction,
                    onCartButtonAction,
                    onRewardsClick,
                    onOrderClick,
                    onRewardsCartAction,
                    onChallengesClick,
                    androidx.compose.material.o4_2(coroutineScope, sheetState, 7),
                    onRewardOfferClick,
                    onSeeAllClick,
                    onSearch,
                    onRefresh,
                    composer,
                    4168,
                    (dirty shl 6) and 0x380
            )

        }

    }

}
