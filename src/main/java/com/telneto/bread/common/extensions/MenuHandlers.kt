package com.telneto.bread.common.extensions

import android.content.Context

/**
 * The menu landing's handlers, bound to the screen's context: the reward-category banner opens
 * the rewarded category's grid ([NavigationActionHandler] kind 2), and each page the menu's
 * navigator emits opens with its extras ([NavigationActionHandler] kind 3).
 */
fun Context.getSideItemActionHandler(): (Any) -> Unit = { NavigationActionHandler(this, 2)(it) }

/** See [getSideItemActionHandler]. */
fun Context.getNavigationActionHandler(): (Any) -> Unit = { NavigationActionHandler(this, 3)(it) }
