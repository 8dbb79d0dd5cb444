/*
 * Chooses a tab's composable content by its index and draws it in the saved column scope, handing
 * both lists the same RecentsHasDataState.
 */
package com.telneto.bread.features.recentsandfavorites.layouts

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.FavoritesList as FavoritesTab
import com.adobe.marketing.mobile.internal.util.RecentsAndFavoritesList as RecentsTab
import com.telneto.bread.features.recentsandfavorites.RecentsHasDataState

class TabContentLambda(
    val tabIndex: Int,
    val scope: ColumnScope,
    val viewState: RecentsHasDataState
) {
    @Composable
    operator fun invoke() {
      // Tab 0 shows favorites, any other tab shows recents
      when (tabIndex) {
          0 -> {
              scope.FavoritesTab(viewState)
          }
          else -> {
              scope.RecentsTab(viewState)
          }
      }
    }
}
