package com.telneto.bread.features.cart

import com.telneto.bread.common.models.NavigationData

/**
 * Cart event carrying navigation data, told apart from Navigate by its type.
 */
data class NavigateForResult(val navigationData: NavigationData) : CartEvent
