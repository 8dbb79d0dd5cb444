package handlers

/**
 * A screen that can open the sign-in drawer when a tap needs a signed-in user.
 */
interface ClickHandler {
    fun showSignInDrawer()
}
