/*
 * An AddToCartOutcome that holds only the navigation data.
 */
package com.telneto.bread.features.cart.addToCartHelper

import com.telneto.bread.common.models.NavigationData

data class NavigateAction(
    val navigationData: NavigationData
) : AddToCartOutcome
