package com.telneto.bread.views.accounthub

import androidx.compose.runtime.MutableIntState

// The bottom navigation is hidden while the Sip Club tab is active.
internal suspend fun BottomNavVisibilityEffect(
    setBottomNavVisible: (isVisible: Boolean) -> Unit,
    activeTabIndex: MutableIntState
) {
    // Every index except the Sip Club one, even an out-of-range index, shows the bar.
    setBottomNavVisible(activeTabIndex.intValue != AccountHubTab.SIP_CLUB.index)
}
