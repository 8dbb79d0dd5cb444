/*
 * Holds the immutable state of the How It Works screen: the selected tab, the tab headings,
 * optional earn and benefits content, and the tab and back callbacks that the screen calls.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.common.models.points.HowToEarn

/**
 * Either content section is null when the points config lacks it. Updates go through copy, which
 * keeps the callback fields.
 */
data class HowItWorksState(
    val selectedTabIndex: Int,
    val headings: List<StringResource>,
    val howToEarnContent: HowToEarn.Content?,
    val benefitsContent: Benefits.Content?,
    val onTabSelected: ((Int) -> Unit),
    val onBackPressed: (() -> Unit)
) {
    // Printed under the short name State.
    override fun toString(): String =
        "State(selectedTabIndex=" + selectedTabIndex + ", headings=" + headings +
            ", howToEarnContent=" + howToEarnContent + ", benefitsContent=" + benefitsContent +
            ", onTabSelected=" + onTabSelected + ", onBackPressed=" + onBackPressed + ")"
}
