/*
 * Takes one fired event and hands it, with the stored callback, both references and the Braze
 * instance, to a static Braze handler.
 */
package app.braze.deferred

import com.braze.Braze
import com.braze.events.BannersUpdatedEvent
import com.braze.events.IFireOnceEventSubscriber
import com.braze.events.IValueCallback
import kotlin.jvm.internal.Ref

// Forwards the fired event to the Braze handler picked by index.
class BrazeEventSubscriber(
    val callback: IValueCallback<*>,
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>,
    val braze: Braze,
    val index: Int,
) : IFireOnceEventSubscriber<Any> {
    public override fun trigger(event: Any) {
        // Index 0 expects a BannersUpdatedEvent and every other index a b_2; an event of the wrong
        // type fails the cast with ClassCastException.
        when (index) {
            0 -> {
                Braze.D1(callback, firstRef, secondRef, braze, event as BannersUpdatedEvent)
            }
            else -> {
                Braze.T(callback, firstRef, secondRef, braze, event as com.braze.events.internal.b_2)
            }
        }
    }
}
