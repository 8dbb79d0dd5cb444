/*
 * Builds the how-it-works page from state and callbacks passed in by the caller. HowItWorksLayout
 * packs its arguments into a HowItWorksLayoutLambda and runs that object's content lambda inside a
 * Column. The lambda stacks a green nav bar whose button calls onBackPressed, then a TabRow whose
 * body renders HowItWorksContent for the selected tab. Tab taps leave through onTabSelected, and
 * the page only changes when the caller recomposes with a new selectedTab.
 */
package com.telneto.bread.views.mypanerapoints.howitworks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnOpenCtaClickReference
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.ConfigurableNavBar
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.common.models.points.HowToEarn
import com.telneto.bread.views.TabRow
import java.util.Locale
import theme.AppColors
import com.telneto.bread.common.extensions.StringResource

/**
 * Holds the page inputs as read-only values for the content lambda to capture, so any new state
 * needs a new instance.
 */
class HowItWorksLayoutLambda(
    private val onBackPressed: () -> Unit,
    private val selectedTab: Int,
    private val headings: List<StringResource>,
    private val onTabSelected: (Int) -> Unit,
    private val howToEarn: HowToEarn.Content?,
    private val onRewardStoreCtaClick: OnOpenCtaClickReference,
    private val benefits: Benefits.Content?,
    private val onInfoTapped: OnInfoTappedReference
) {
    /**
     * The ColumnScope receiver means callers must run this inside a Column, as HowItWorksLayout
     * does; the inner Column fills that space and centres its children.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            Modifier.fillMaxSize().background(AppColors.screenBackground),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is uppercased with Locale.ROOT so the result does not depend on the device
            // locale, while the content description uses the string with its own casing.
            ConfigurableNavBar(
                text = stringResource(R.string.my_telneto).uppercase(Locale.ROOT),
                contentDescription = stringResource(R.string.my_telneto),
                onButtonTapped = onBackPressed,
                color = CafeColorStyle.Green,
                isCyreRixTabLayout = true,
            )

            // The row casts an 8dp shadow only while tab 0 is selected and is flat for any other
            // index.
            TabRow(
                modifier = Modifier.shadow(if (selectedTab == 0) 8.dp else 0.dp),
                index = selectedTab,
                headings = headings,
                onTabSelected = onTabSelected,
            ) {
                // Body content is picked from selectedTab, and the earn content, benefits content
                // and both tap callbacks are passed through unchanged.
                HowItWorksContent(
                    selectedTab,
                    howToEarn,
                    onRewardStoreCtaClick,
                    benefits,
                    onInfoTapped,
                ).invoke(currentComposer, 0)
            }
        }
    }
}

/**
 * The how-it-works page: its nav bar, the tab row of [headings] and the selected tab's content, laid out
 * by [HowItWorksLayoutLambda].
 */
@Composable
fun HowItWorksLayout(
    onBackPressed: () -> Unit,
    selectedTab: Int,
    headings: List<StringResource>,
    onTabSelected: (Int) -> Unit,
    howToEarnContent: HowToEarn.Content?,
    onAddToOrderCtaClick: OnOpenCtaClickReference,
    benefits: Benefits.Content?,
    onInfoTapped: OnInfoTappedReference,
) {
    // The arguments are positional, so their order must match the constructor; howToEarnContent
    // and onAddToOrderCtaClick fill the howToEarn and onRewardStoreCtaClick slots.
    val layout = HowItWorksLayoutLambda(
        onBackPressed, selectedTab, headings, onTabSelected, howToEarnContent, onAddToOrderCtaClick, benefits, onInfoTapped
    )
    // Supplies this Column's scope as the receiver that content needs.
    Column { layout.content(this) }
}
