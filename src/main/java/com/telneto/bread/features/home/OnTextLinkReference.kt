/*
 * Navigates to a drawer item's destination URI, doing nothing when the item has no navigation data
 * or URI.
 */
package com.telneto.bread.features.home

class OnTextLinkReference(private val viewModel: HomeViewModel) : (NavDrawerItem) -> Unit {
    override fun invoke(navDrawer: NavDrawerItem) {
        navDrawer.navigationData?.destinationUri?.let { uri ->
            viewModel.navigationManager.navigateToUri(uri, null)
        }
    }
}
