/*
 * Applies the result of an activity launched from the combo screen to ComboViewModel. A RESULT_OK
 * with a CART_ITEM extra fills a combo slot. Otherwise, a RESULT_OK with a FAVORITE extra marks
 * the favorites view state as favorited, and that state is visible only when the user is logged
 * in.
 */
package com.telneto.bread.features.menu.combo

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Favorite

/**
 * Handles activity results
 */
class ComboActivityResultHandler(private val receiver: ComboViewModel) :
  Function1<ActivityResult?, Unit> {
  override fun invoke(result: ActivityResult?) {
    val cartItem = result?.data?.getParcelableExtra<CartItem>("CART_ITEM")
    val favorite = result?.data?.getParcelableExtra<Favorite>("FAVORITE")
    if (result?.resultCode == Activity.RESULT_OK && cartItem != null) {
      receiver.addCartItemToCombo(cartItem, productItem = null)
    } else if (result?.resultCode == Activity.RESULT_OK && favorite != null) {
      val favoritesManager = receiver.favoritesManager
      favoritesManager.favoriteItemId = favorite.favoriteId
      val viewState = favoritesManager.viewState
      val isLoggedIn = favoritesManager.telnetoAccountManager.isLoggedIn()
      favoritesManager.viewState.value = viewState.value.copy(
          action = { favoritesManager.toggleFavorite() },
          isFavorited = true, isVisible = isLoggedIn)
    }
    // This is a separate check, not an else branch: result code 33390 refetches search placard
    // data, then adds any pending product to the combo.
    if (result?.resultCode == 33390) {
      receiver.searchPlacardViewModel.fetchData { receiver.menuItemController.pendingProduct?.let { receiver.addProductToCombo(it) } }
    }
  }
}
