/*
 * A no-argument action that opens the activity's sign-up drawer.
 */
package com.telneto.bread.features.recentsandfavorites

internal class SignUpDrawerRef(private val receiver: NewRecentsAndFavoritesActivity) :
    Function0<Unit> {
    override fun invoke() {
        receiver.showSignUpDrawer()
    }
}
