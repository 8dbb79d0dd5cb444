package com.telneto.bread.features.menu.managers

import app.auth2.AuthManager
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.withTestTag
import scope.AppCoroutineScope
import app.di2.DaggerAppComponent
import app.payment3.FavoritesLoader
import javax.inject.Inject

/**
 * Drives the favorite heart button. It is shown only to logged-in users, and its action opens the
 * add-favorite screen.
 */
class FavoritesManager(
    coroutineScope: AppCoroutineScope,
    val navigationChannel: NavigationManager
) {

    // region dependencies
    @Inject
    lateinit var favoriteItemsModel: FavoritesLoader

    @Inject
    lateinit var telnetoAccountManager: AuthManager
    // endregion

    // region state
    val actionScope = NetworkManager(coroutineScope)
    val viewState = mutableStateOf(FavoriteButtonViewState())
    var favoriteItemId: Long? = null
    // endregion

    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).run {
            // The @Inject fields are filled by hand from the app component. Both must be set
            // before updateViewState, which reads telnetoAccountManager; a lateinit read before
            // that throws.
            favoriteItemsModel = createFavoritesUseCase()
            // The this@ label is needed because inside run the bare name resolves to the
            // component's own telnetoAccountManager provider.
            this@FavoritesManager.telnetoAccountManager = telnetoAccountManager.get()
        }

        updateViewState()
    }

    // region compose functions
    @Composable
    fun renderFavoriteButton(onFavoritesPress: () -> Unit) {
        // Reading the state object here makes every write in updateViewState recompose this
        // button.
        if (getViewState().isVisible) {
            IconButton(
                onClick = { onFavoritesPress.invoke() },
                modifier = Modifier.withTestTag(
                    testTag = if (getViewState().isFavorited) "unfavorite_button" else "favorite_button"
                )
            ) {
                renderFavoriteIcon()
            }
        } else {
            // Same 40dp footprint as the button, so hiding it does not shift the surrounding
            // layout.
            Spacer(Modifier.size(40.dp))
        }
    }
    // endregion

    // region public functions
    fun getViewState(): FavoriteButtonViewState = viewState.value

    /** The star of an item already saved as a favourite: asks to confirm removing it. */
    fun toggleFavorite() = FavoriteItemActions(this, 1)(null)

    fun updateViewState() {
        // Login state is read again on every call, so callers refresh after logging in or out.
        val isVisible = telnetoAccountManager.isLoggedIn()

        // Each refresh resets isFavorited to false and restores the kind 0 action.
        val newState = getViewState().copy(
            action = FavoriteItemActions(manager = this, kind = 0),
            isFavorited = false,
            isVisible = isVisible
        )

        viewState.value = newState
    }
    // endregion

    // region compose views
    @Composable
    private fun renderFavoriteIcon() {

        var iconResource = R.drawable.ic_home_hearts_outline
        val contentDescription =  if (getViewState().isFavorited) {
            stringResource(id = R.string.favorite_button_favorited_content_description)
        } else {
            stringResource(id = R.string.favorite_button_not_favorited_content_description) 
        }

        if (getViewState().isFavorited) {
            iconResource = R.drawable.ic_home_hearts_filled
        }

        Icon(
            painter = painterResource(id = iconResource),
            contentDescription = contentDescription,
        )
    }
    // endregion
}
