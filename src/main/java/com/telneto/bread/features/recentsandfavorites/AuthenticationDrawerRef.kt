/*
 * Handles a sign-in request from the search screen. It copies the drawer flag into the search view
 * model's searchActive. When the drawer is opening, it also copies two texts from global config
 * onto the activity before authentication starts.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.BaseLoginActivity

internal class AuthenticationDrawerRef(private val receiver: NewRecentsAndFavoritesActivity) :
    Function2<Boolean, Boolean, Unit> {
    override fun invoke(openSignInDrawer: Boolean, isCreateAccountMode: Boolean) {
        receiver.searchViewModel.searchActive = openSignInDrawer
        if (openSignInDrawer) {
            val exclusiveData =
                receiver.searchViewModel.globalConfigModel.cyreRixExclusiveData
            val signInEmailText = exclusiveData?.signInDrawerTitle
            val signInPasswordText = exclusiveData?.headlineText
            receiver.signInEmail = signInEmailText
            receiver.signInPassword = signInPasswordText

            BaseLoginActivity.showPostRegistration = false
        }

        // This runs whether or not the drawer was requested, so a false flag still starts
        // authentication.
        BaseLoginActivity.authenticate(receiver, true)
    }
}
