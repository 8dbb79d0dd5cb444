package com.telneto.bread.common.composables.managers

import com.telneto.bread.common.models.NavigationData

/**
 * Plain class, so equality is by instance, not by data.
 */
class NavigateToState(val data: NavigationData): NavigationState(), NavigationEvent {
    /** [data], under the name the screens read. */
    val navigationData: NavigationData get() = data
}
