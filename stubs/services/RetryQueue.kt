// Stand-in for the Adobe SDK's persistent hit queue under the names the first commit uses: RetryQueue (hits
// [pending] in order, one at a time through its processor; a failed hit is retried later on [scheduler]),
// QueueProcessor (a HitProcessing) and QueueTask (the queue's scheduled job: kind 1 retries the head hit).
package services

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/** Processes a queue's hits. */
interface QueueProcessor {
    /** Starts processing [entry]; the queue hears of the outcome later. */
    fun process(entry: StoredEntity)

    /** [entry] failed and stays queued. */
    fun onFailed(entry: StoredEntity)
}

/** The hits waiting, head first. */
class EntryList {
    private val entries = ConcurrentLinkedQueue<StoredEntity>()
    fun head(): StoredEntity? = entries.peek()
    fun removeHead(): StoredEntity? = entries.poll()
}

/** A queue of hits processed one at a time. */
class RetryQueue(@JvmField val processor: QueueProcessor) {
    @JvmField val pending = EntryList()
    @JvmField val inProgress = AtomicBoolean(false)
    @JvmField val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { Thread(it, "hit-queue").apply { isDaemon = true } }

    /** Processes the head hit unless one is in progress or none waits. */
    fun processNext() {
        val head = pending.head() ?: return
        if (inProgress.compareAndSet(false, true)) processor.process(head)
    }
}

/** A queue's scheduled job; [kind] 1 retries the head hit. */
class QueueTask(private val queue: RetryQueue, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> queue.pending.head()?.let { queue.processor.process(it) }
        }
    }
}
