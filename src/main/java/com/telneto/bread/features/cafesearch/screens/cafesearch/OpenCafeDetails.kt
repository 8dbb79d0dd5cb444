/*
 * Action for a cafe's details, sent by updateMap's marker click handler.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.models.Cafe

data class OpenCafeDetails(val cafe: Cafe) : CafeSearchAction
