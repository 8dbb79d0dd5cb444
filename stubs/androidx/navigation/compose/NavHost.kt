// Stands in for androidx.navigation.compose: NavHost composes the content of the controller's current
// back-stack entry, with that entry as the lifecycle and view model store owner of its content.
package androidx.navigation.compose

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** A destination whose content is composable. */
class ComposableDestination(val content: AnimatedContentScope.(NavBackStackEntry) -> Unit) : NavDestination("composable")

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<Any> = emptyList(),
    content: AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    addDestination(ComposableDestination(content).also { it.route = route })
}

/** A controller for this composition, with the activity's back dispatcher and lifecycle. */
fun rememberNavController(vararg navigators: Any?): NavHostController {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    return remember {
        NavHostController(context).also { controller ->
            controller.setLifecycleOwner(owner)
            (context as? OnBackPressedDispatcherOwner)?.let { controller.setOnBackPressedDispatcher(it.onBackPressedDispatcher) }
        }
    }
}

fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    remember(navController, startDestination, route) {
        navController.graph = NavGraphBuilder(null, startDestination, route).apply(builder).build()
        true
    }
    val backStack = navController.currentBackStack.collectAsState()
    val entry = backStack.value.lastOrNull() ?: navController.currentBackStackEntry ?: return
    val destination = entry.destination as? ComposableDestination ?: return
    emitNode("navhost", modifier) {
        androidx.compose.runtime.key(entry.id) {
            CompositionLocalProvider(LocalLifecycleOwner provides entry, LocalViewModelStoreOwner provides entry) {
                destination.content(AnimatedContentScope, entry)
            }
        }
    }
}
