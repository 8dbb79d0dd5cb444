package helpers

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Hands out the coroutine scope that lives as long as an activity.
 */
object ActivityHelpers {
    @JvmStatic
    fun forActivity(activity: ComponentActivity): CoroutineScope = activity.lifecycleScope
}
