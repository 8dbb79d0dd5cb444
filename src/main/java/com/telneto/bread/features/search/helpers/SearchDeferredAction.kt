/*
 * Bundles a cast-and-call over three loosely typed captured values, chosen by caseIndex: a tracked
 * "order anyway" tap, five forwarding calls, a trace assembly and a tag-guarded counter decrement.
 * Each branch casts the captured values to the types it needs, so a caseIndex that does not match
 * the values throws ClassCastException when invoked.
 */
package com.telneto.bread.features.search.helpers

import android.content.Context
import androidx.compose.runtime.composer.gapbuffer.p_2
import com.braze.Braze
import com.braze.communication.e_2
import com.braze.configuration.CachedConfigurationProvider
import com.braze.events.IValueCallback
import com.braze.storage.b1_2
import com.telneto.bread.common.extensions.wrapWithSemicolons
import com.telneto.bread.common.models.Placard
import counter.TaggedCounter
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import trace.Trace
import trace.TraceFrame
import trace.TraceReader
import tracesource.FrameSource

// Deferred call over three captured values; caseIndex picks which call runs.
internal class SearchDeferredAction(
    private val first: Any?,
    private val caseIndex: Int,
    private val second: Any?,
    private val third: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Tracks the "order anyway" tap, then runs the given action.
            val placard = second as Placard
            val onOrderAnywayAction = third as () -> Unit
            (first as SearchPlacardViewModel).outOfStockIngredientModalAnalytics.trackOrderAnywayTap(
                location = placard.name,
                items = listOf(placard.placardId.toString().wrapWithSemicolons()),
            )
            // The action runs only after tracking, so an exception thrown by tracking keeps it
            // from running.
            onOrderAnywayAction()
            Unit
        }
        // Cases 1 to 5 only cast and forward the values, returning whatever the called function
        // returns.
        1 -> Braze.P0(
            first as List<String>?,
            second as Braze,
            third as IValueCallback<b1_2?>,
        )
        2 -> e_2.a(
            first as com.braze.requests.util.d_2,
            second as HashMap<String, String>,
            third as JSONObject,
        )
        3 -> b1_2.a(
            first as Context,
            second as String,
            third as String,
        )
        4 -> CachedConfigurationProvider.c(
            first as com.braze.configuration.d_2,
            second as String,
            third,
        )
        5 -> com.braze.events.d_2.a(
            first as com.braze.events.d_2,
            second as Class<*>,
            third,
        )
        6 -> {
            val buffer = second as p_2
            val position = first as androidx.compose.runtime.composer.gapbuffer.d_2?
            if (position != null) buffer.a(buffer.c(position) - buffer.t)
            val range = buffer.t
            var carried: Int? = null
            // carried holds the offset of the last frame read into head, or null when no frame was
            // read.
            val head = TraceReader.read(buffer, null, range, null)
                .also { carried = it.lastOrNull()?.offset }
            (third as FrameSource).let { source ->
                // The first following frame takes over the offset of the last read frame.
                val tail = source.framesAfter(carried).let {
                    if (carried == null || it.isEmpty()) it
                    else listOf(TraceFrame.withOffset(it.first(), carried)) + it.drop(1)
                }
                Trace(head + tail, source.traceInfo())
            }
        }
        else -> {
            (first as TaggedCounter.Handle).finish()
            val c = second as TaggedCounter
            val element = (third as Ref.IntRef).element
            // Decrements the counter only while its tag bits (27..30) still match.
            while (true) {
                val cur = c.state.get()
                // Example: element 3 and cur = (3 shl 27) + 5 give sub = cur - 1, while a tag of 4
                // keeps sub = cur, so the compareAndSet stores the same value and the loop ends.
                val sub = if (cur ushr 27 and 0b1111 == element) cur - 1 else cur
                // A failed compareAndSet means another writer changed state after get, so the loop
                // rereads the state and retries.
                if (c.state.compareAndSet(cur, sub)) break
            }
            Unit
        }
    }
}
