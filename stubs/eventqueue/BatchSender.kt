// Stand-in for an analytics SDK's batching sender (the first commit's BatchSender): its [queue] of items, whether a
// failed batch is dropped ([discardOnFailure]), and its flush.
package eventqueue

import models.QueuedItem
import java.util.concurrent.LinkedBlockingDeque

/** Sends queued items in batches through [send]. */
open class BatchSender(@JvmField val discardOnFailure: Boolean, private val send: (List<QueuedItem>) -> Boolean) {
    @JvmField val queue = LinkedBlockingDeque<QueuedItem>()

    /** Items dropped after a failed send. */
    @JvmField val discarded = ArrayList<QueuedItem>()

    fun discard(items: List<QueuedItem>) {
        discarded.addAll(items)
    }

    /** Sends what is queued; a failed batch goes back to the head of the queue. */
    fun flush() {
        val batch = ArrayList<QueuedItem>()
        queue.drainTo(batch)
        if (batch.isNotEmpty() && !send(batch)) {
            for (item in batch.asReversed()) queue.offerFirst(item)
        }
    }
}
