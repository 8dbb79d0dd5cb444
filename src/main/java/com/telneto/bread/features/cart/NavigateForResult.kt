package com.telneto.bread.features.cart

import com.telneto.bread.common.composables.managers.NavigationEvent
import com.telneto.bread.common.models.NavigationData

/**
 * Cart event carrying navigation data, told apart from Navigate by its type; screens also receive
 * it as a navigation event that opens its page for a result.
 */
data class NavigateForResult(val navigationData: NavigationData) : CartEvent, NavigationEvent
