package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.models.Cafe

/**
 * CafeSearchAction that carries a single Cafe to the event handler.
 */
data class SelectCafe(val cafe: Cafe) : CafeSearchAction
