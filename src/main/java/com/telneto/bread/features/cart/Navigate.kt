/*
 * Cart event wrapping navigation data; unlike NavigateForResult, it is not a NavigationEvent.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.NavigationData

data class Navigate(val navigationData: NavigationData) : CartEvent
