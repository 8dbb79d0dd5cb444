package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.typography.AppDimens

/**
 * These properties are evaluated once, so each call reuses the same lambda. RewardListLambda
 * throws if rewardSections is empty. It also remembers a LazyListState starting at index 0
 * across compositions, so that list keeps its scroll position.
 */
internal object PointsOnboardingComposables {

    /**
     * Convenience property that returns empty body lambda.
     */
    val EmptyContentLambda: @Composable () -> Unit = {}

    /**
     * Renders a [Spacer] with the height set to [AppDimens.listTopSpacing].
     */
    val TopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(AppDimens.listTopSpacing))
    }

    /**
     * Renders a [Spacer] with the height set to [AppDimens.listBottomSpacing].
     */
    val BottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(AppDimens.listBottomSpacing))
    }

    /**
     * Renders a [Spacer] before a reward row's first card, its width set to
     * [AppDimens.sectionTitleInset] so the cards start under the section title.
     */
    val leadSpace: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppDimens.sectionTitleInset))
    }

    /**
     * Renders a [Spacer] after a reward row's last card, as wide as [leadSpace].
     */
    val endSpace: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppDimens.sectionTitleInset))
    }

    /**
     * Renders the sectioned reward list for all reward sections.
     */
    val SectionedRewardListLambda: @Composable () -> Unit = {
        sectionedRewardList(resetScrollKey = 0, sections = rewardSections)
    }

    /**
     * Renders the rewards of the first reward section.
     */
    val RewardListLambda: @Composable () -> Unit = {
        rewardList(rewards = rewardSections.first().second, remember { LazyListState(0, 0) })
    }
}
