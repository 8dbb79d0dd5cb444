// Stand-ins for RxJava 3's internal schedulers under their shrunk names, each handing on to the real one:
// a0_2 = trampoline (its one instance in `a`), w_2 = single, e_2 = computation, n_2 = io, o_2 = new thread,
// p_2 = a new-thread worker (its executor `a`, its disposed flag `b`).
package io.reactivex.rxjava3.internal.schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** A scheduler that hands its workers on to [target]. */
abstract class ShrunkScheduler(private val target: Scheduler) : Scheduler() {
    override fun createWorker(): Worker = target.createWorker()
}

/** The trampoline scheduler. */
class a0_2 private constructor() : ShrunkScheduler(Schedulers.trampoline()) {
    companion object {
        @JvmField val a = a0_2()
    }
}

/** The single-thread scheduler. */
class w_2 : ShrunkScheduler(Schedulers.single())

/** The computation scheduler. */
class e_2 : ShrunkScheduler(Schedulers.computation())

/** The io scheduler. */
class n_2 : ShrunkScheduler(Schedulers.io())

/** The new-thread scheduler. */
class o_2 : ShrunkScheduler(Schedulers.newThread())

/** A worker on its own single-thread executor [a]; [b] tells it was disposed. */
open class p_2(@JvmField val a: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()) :
    Scheduler.Worker() {
    @JvmField @Volatile var b = false

    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        if (b) return EmptyDisposable.INSTANCE
        val future = a.schedule(run, delay, unit)
        return Disposable.fromFuture(future)
    }

    override fun dispose() {
        if (!b) {
            b = true
            a.shutdownNow()
        }
    }

    override fun isDisposed(): Boolean = b
}
