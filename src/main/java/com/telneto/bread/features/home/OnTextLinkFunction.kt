/*
 * Navigates to a drawer item's destination URI through the view model's navigationManager; an item
 * without navigationData or destinationUri is ignored.
 */
package com.telneto.bread.features.home

class OnTextLinkFunction(
    private val receiver: HomeViewModel
) : kotlin.jvm.functions.Function1<com.telneto.bread.features.home.NavDrawerItem, kotlin.Unit>
{

    override fun invoke(
        navDrawerItem: com.telneto.bread.features.home.NavDrawerItem
    )
    {

        navDrawerItem.navigationData?.destinationUri?.let { dest -> receiver.navigationManager.navigateToUri(dest, null) }

    }

}
