package di

import app.availability.CartAvailabilityManager

/**
 * Dagger-style factory for the cart availability manager: each call makes a new manager, which
 * fills its own fields from the app component. The module is taken as the callers hand it in.
 */
object CartAvailabilityManagerFactory {
    @JvmStatic
    fun provide(module: Any?): CartAvailabilityManager = CartAvailabilityManager()

    @JvmStatic
    fun create(module: Any?): CartAvailabilityManager = provide(module)
}
