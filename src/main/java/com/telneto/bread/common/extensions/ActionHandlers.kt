package com.telneto.bread.common.extensions

import android.content.Context

/**
 * The menu screen's handler for its navigator's states: opens each page it is sent from this
 * context, with the page's extras (recents and favourites marked as opened from the menu).
 */
fun Context.getNavigationActionHandler(): (Any) -> Unit = { NavigationActionHandler(this, 3).invoke(it) }

/**
 * The menu screen's handler for a reward's category event (ShowRewardSpecificCategory): opens the
 * product grid of the reward's category, to apply the reward.
 */
fun Context.getSideItemActionHandler(): (Any) -> Unit = { NavigationActionHandler(this, 2).invoke(it) }
