package navigation

import routing.AppActivityProvider

/** Hands out the app's one [AppActivityProvider]. */
object ActivityProvider {
    private val provider = AppActivityProvider()

    @JvmStatic
    fun get(): Any = provider
}
