package com.telneto.bread.features.profile.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.guest.profile.GuestProfileContent
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.home.SecurityNavItem
import events.SignOutEvent

/**
 * The profile screen's content. Signed in: the profile rows ([ProfileContent]), whose sign-out row
 * signs the member out and tells the bus ([SignOutEvent]: the screen's handler clears the member's data and
 * calls [signOut], which goes home); signed out: the guest profile with its join and sign-in links. A tapped row goes
 * to the view model's navigation, then to [composeCallback].
 */
@Composable
fun ProfileActivity.MainContent(composeCallback: (NavDrawerItem) -> Unit, signOut: (Boolean) -> Unit) {
    val onItemClick: (NavDrawerItem) -> Unit = { item ->
        viewModel.onNavItemClicked(item)
        composeCallback(item)
    }
    if (telnetoAccountManager.isLoggedIn()) {
        ProfileContent(
            onBackClick = { onBackPressedDispatcher.onBackPressed() },
            viewModel = viewModel.getViewState(),
            onSignOut = { telnetoAccountManager.signOut(); EnforcerProvider.getInstance().post(SignOutEvent()) },
            itemVisibility = mapOf(SecurityNavItem.INSTANCE to viewModel.globalConfig.isMultiFactorAuthEnabled),
            context = this,
            onItemClick = onItemClick,
        )
    } else {
        GuestProfileContent.SurfaceSection(
            0, currentComposer, { onBackPressedDispatcher.onBackPressed() }, { showSignUpDrawer() },
            { showSignInDrawer() }, { item: Any? -> onItemClick(item as NavDrawerItem) }
        )
    }
}
