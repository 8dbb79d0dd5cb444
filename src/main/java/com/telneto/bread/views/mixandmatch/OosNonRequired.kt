/*
 * Add-to-cart result carrying an ingredients helper and option set, built on AddToCartResult(0).
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.OptSet
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel

data class OosNonRequired(val ingredientsHelper: SearchPlacardViewModel, val optSet: OptSet) : AddToCartResult(0)
