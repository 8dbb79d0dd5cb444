/*
 * Holds three one-shot event streams for back presses, navigation and task stacks; bind routes
 * them to OwnerLambda ids 0, 1 and 2 on the given screen.
 */
package app.ui

import app.webview.compat.ActivityCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.utils.SingleLiveEvent
import com.telneto.bread.features.pdp.ObserverAdapter

class DialogBinder {
    val backPressEvents = SingleLiveEvent<SingleLiveEvent.Signal>()
    val navigateEvents = SingleLiveEvent<NavigationData>()
    val taskStackEvents = SingleLiveEvent<List<NavigationData>>()

    /**
     * Each observer is registered with owner as its lifecycle owner.
     */
    fun bind(owner: ActivityCallback) {
        backPressEvents.observe(owner, ObserverAdapter(10, OwnerLambda(owner, 0)))
        navigateEvents.observe(owner, ObserverAdapter(10, OwnerLambda(owner, 1)))
        taskStackEvents.observe(owner, ObserverAdapter(10, OwnerLambda(owner, 2)))
    }
}
