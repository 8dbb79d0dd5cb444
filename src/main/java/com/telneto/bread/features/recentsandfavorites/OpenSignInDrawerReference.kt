/*
 * A function object that opens the given activity's sign-in drawer when invoked.
 */
package com.telneto.bread.features.recentsandfavorites

class OpenSignInDrawerReference(private val receiver: NewRecentsAndFavoritesActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.showSignInDrawer()
    }
}
