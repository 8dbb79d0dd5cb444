package com.telneto.bread.features.cafesearch.screens.cafesearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/** One search result: the café's name, address and opening hours, and its message when it has one. */
@Composable
fun CafeListRow(location: SearchCafe) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = location.name)
        Text(text = location.address)
        location.openUntil?.let { Text(text = k_2.R(it, context)) }
        if (location.cafeMessage.isNotEmpty()) Text(text = location.cafeMessage)
    }
}

/**
 * Shown when a search has neither results nor a message: with location on, no café was found near
 * [formattedAddress]; with it off, the user is asked to turn it on.
 */
@Composable
fun LocationEmptyState(isLocationAvailable: Boolean, formattedAddress: String?) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        if (isLocationAvailable) {
            if (!formattedAddress.isNullOrEmpty()) Text(text = formattedAddress)
            Text(text = stringResource(R.string.no_cafes_from_search_area))
        } else {
            Text(text = stringResource(R.string.locator_location_off_description))
        }
    }
}

/** The promotions shown above the search results, one line each; none draws nothing. */
@Composable
fun SearchPromosSection(searchPromotions: List<StringResource>) {
    val context = LocalContext.current
    searchPromotions.forEach { Text(text = k_2.R(it, context)) }
}
