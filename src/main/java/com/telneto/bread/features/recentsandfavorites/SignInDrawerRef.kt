/*
 * A no-argument action that opens the activity's sign-in drawer.
 */
package com.telneto.bread.features.recentsandfavorites

internal class SignInDrawerRef(private val receiver: NewRecentsAndFavoritesActivity) : Function0<Unit> {
    override fun invoke() {
        receiver.showSignInDrawer()
    }
}
