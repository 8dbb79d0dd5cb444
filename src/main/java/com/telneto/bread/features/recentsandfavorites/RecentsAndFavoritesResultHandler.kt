package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.features.recentsandfavorites.usecase.RecentsAndFavoritesResult

/**
 * Result callback. Action 0 applies a loaded result, 1 handles a failure, and any other value
 * reloads everything.
 */
class RecentsAndFavoritesResultHandler(
    val viewModel: RecentsAndFavoritesViewModel,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (action) {
            0 -> {
                // A null result gives empty recents and favorites rather than an error.
                val loaded = result as RecentsAndFavoritesResult?
                val tab = viewModel.accountState.value as RecentsFavoritesTab
                val disclaimer = viewModel.globalConfig.disclaimers?.recentAndFavorites
                    ?.disclaimerForOrderType(viewModel.cartModel.orderType)
                val exploreMenu = ToMenuReference(viewModel.navigationManager)
                // An existing data state keeps its active tab and explore-menu reference. Any
                // other state is replaced with a fresh one.
                viewModel.accountState.value = when (tab) {
                    is RecentsHasDataState -> tab.copy(
                        recents = loaded?.recents.orEmpty().filterIsInstance<RecentCardData>(),
                        favorites = loaded?.favorites.orEmpty().filterIsInstance<FavoriteCardData>(),
                        activeTab = tab.activeTab,
                        disclaimer = disclaimer
                    )
                    else -> RecentsHasDataState(
                        recents = loaded?.recents.orEmpty().filterIsInstance<RecentCardData>(),
                        favorites = loaded?.favorites.orEmpty().filterIsInstance<FavoriteCardData>(),
                        exploreMenu = exploreMenu,
                        disclaimer = disclaimer
                    )
                }
                // Recents and favorites both arrive in the loaded result: loadRecents() is the load that
                // ends here, so calling it again would reload without end.
            }
            1 -> {
                // The cast throws if the result is not a TelnetoException. The error state drops
                // any data already shown.
                result as TelnetoException
                viewModel.accountState.value = RecentsHasDataState(
                    exploreMenu = ToMenuReference2(viewModel.navigationManager)
                )
            }
            else -> viewModel.loadRecents()
        }
    }
}
