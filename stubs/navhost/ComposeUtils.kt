// Stand-in for navigation-compose's NavHost in the compiled form screens call it by (navhost.ComposeUtils):
// the graph [builder] makes, starting at [startDestination], shown by the navigation stand-in's NavHost.
package navhost

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.l1_2

object ComposeUtils {
    /**
     * NavHost(navController, startDestination, modifier, …, builder): the slots between the start and the
     * builder (alignment, route, transitions) are left at their defaults, as the compiled callers pass them.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun NavHost(
        navController: l1_2, startDestination: String, modifier: Any?, contentAlignment: Any?, route: String?,
        enterTransition: Any?, exitTransition: Any?, popEnterTransition: Any?, popExitTransition: Any?,
        sizeTransform: Any?, builder: Function1<*, *>, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = androidx.navigation.compose.NavHost(
        navController as NavHostController, startDestination, modifier as? Modifier ?: Modifier, route = route,
        builder = { (builder as (NavGraphBuilder) -> Any?)(this) },
    )
}
