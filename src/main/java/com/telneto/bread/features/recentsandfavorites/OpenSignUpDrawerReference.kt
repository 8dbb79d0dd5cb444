/*
 * A function object that opens the given activity's sign-up drawer when invoked.
 */
package com.telneto.bread.features.recentsandfavorites

class OpenSignUpDrawerReference(private val receiver: NewRecentsAndFavoritesActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.showSignUpDrawer()
    }
}
