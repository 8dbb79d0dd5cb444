/*
 * Reacts to lifecycle events using the two objects stored at construction, cast to the types the
 * selected branch expects. Kind 0 acts only on ON_CREATE: it stores the result of
 * ComponentActivity.a_2.a.a(activity) in the dispatcher's e, then calls e with its g. Kind 1 acts
 * only on ON_DESTROY, handing second to first's d. Kind 2 reads the owner's current state on every
 * event. Any other kind acts only on ON_RESUME.
 */
package androidx.activity

import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.b0_2
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutDrawerState
import kotlinx.coroutines.Job

// Shared lifecycle observer; kind selects which behaviour this instance performs.
class i_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val backDispatcher = first as OnBackPressedDispatcher
                val activity = second as ComponentActivity
                if (event == Lifecycle.Event.ON_CREATE) {
                    backDispatcher.e = ComponentActivity.a_2.a.a(activity)
                    backDispatcher.e(backDispatcher.g)
                }
            }
            1 -> {
                val menuHost = first as androidx.core.view.r_2
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHost.d(second as androidx.core.view.s_2)
                }
            }
            2 -> {
                val lifecycle = source.lifecycle
                // The current state is checked, not the event. Once DESTROYED, the job gets
                // cancel(null) and b0 gets a(), and nothing is paused or resumed.
                if (lifecycle.b() == Lifecycle.State.DESTROYED) {
                    val coroutine = second as Job
                    val b0 = first as b0_2
                    coroutine.cancel(null)
                    b0.a()
                } else {
                    val b0 = first as b0_2
                    val lifecycle2 = source.lifecycle
                    val state = lifecycle2.b()
                    // States compare in enum order. So if b0.b were RESUMED, a current state of
                    // STARTED sets the dispatcher's a to true, while RESUMED takes the other
                    // branch.
                    if (state.compareTo(b0.b) < 0) {
                        val dispatcher = b0.c
                        dispatcher.a = true
                    } else {
                        val dispatcher2 = b0.c
                        if (dispatcher2.a) {
                            // A set a flag is cleared and a() is called only if b is false; with b
                            // already true this throws instead.
                            if (dispatcher2.b) {
                                throw IllegalStateException("Cannot resume a finished dispatcher")
                            }
                            dispatcher2.a = false
                            dispatcher2.a()
                        }
                    }
                }
            }
            else -> {
                val bottomSheet = first as ModalBottomSheetState
                val drawer = second as CheckoutDrawerState
                // Both conditions must hold; resuming while d() is false leaves the tracking
                // callback uncalled.
                if (event == Lifecycle.Event.ON_RESUME && bottomSheet.d()) {
                    drawer.trackCheckoutDrawerView.invoke()
                }
            }
        }
    }
}
