// Stand-in for navigation-compose's rememberNavController in the compiled form screens call it by
// (navcontroller.ComposeUtils): hands on to the navigation stand-in's rememberNavController.
package navcontroller

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

object ComposeUtils {
    /** rememberNavController(navigators), with the composer of the compiled form. */
    @JvmStatic
    fun rememberNavController(navigators: Array<*>, composer: Composer?): NavHostController =
        androidx.navigation.compose.rememberNavController(*navigators)
}
