package app.navigation

import app.availability.ActivityClassProvider
import app.navigation.FeatureRoute
import app.navigation.FeatureRoute as AppNavigator

/**
 * Holds the app-wide navigator.
 */
object NavigatorHolder {
    /**
     * The app's one navigator (its screens' activity classes); a test may swap it.
     */
    @get:JvmName("navigatorValue")
    var navigator: AppNavigator = ActivityClassProvider()

    /** [navigator], in the form most callers read it. */
    @JvmStatic
    fun getNavigator(): AppNavigator = navigator

    @JvmStatic
    fun requireNavigator(): FeatureRoute = navigator
}
