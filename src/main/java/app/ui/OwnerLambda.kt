/*
 * Performs one of three screen actions, chosen by its id, on the owner it holds.
 */
package app.ui

import android.app.TaskStackBuilder
import app.webview.compat.ActivityCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getIntent

class OwnerLambda(
    val `$owner`: ActivityCallback,
    val `$id`: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Id 0 ignores the argument, 1 expects a NavigationData, and any other id expects a List
        // of NavigationData; any other payload type fails its cast.
        when (`$id`) {
            0 -> {
                `$owner`.onBackPressedDispatcher.d()
            }
            1 -> {
                `$owner`.startActivity((it as NavigationData).getIntent(`$owner`))
            }
            else -> {
                // Intents are added in list order and started together; an empty list leaves no
                // intents, which startActivities rejects.
                val taskStackBuilder: TaskStackBuilder = TaskStackBuilder.create(`$owner`)
                (it as List<NavigationData>).forEach { navigationData: NavigationData ->
                    taskStackBuilder.addNextIntent(navigationData.getIntent(`$owner`))
                }
                taskStackBuilder.startActivities()
            }
        }
    }
}
