/*
 * CafeSearchAction that carries an Address to the screen's event handler.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.models.Address

data class OnAddressSelect(val address: Address) : CafeSearchAction
