package app.navigation

import app.navigation.FeatureRoute
import app.navigation.FeatureRoute as AppNavigator

/**
 * Holds the app-wide navigator.
 */
object NavigatorHolder {
    /**
     * Must be assigned before requireNavigator runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppNavigator

    @JvmStatic
    fun requireNavigator(): FeatureRoute = navigator
}
