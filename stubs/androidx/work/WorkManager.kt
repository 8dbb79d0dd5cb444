// Stand-in for androidx.work (WorkManager, workers, requests, Data, WorkInfo): enqueued work runs on a
// background thread at once; its state (enqueued, running, succeeded, failed) is published as WorkInfo; a
// retry runs again after the backoff delay.
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.runBlocking
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Key-value input or output of work. */
class Data private constructor(private val values: Map<String, Any?>) {
    fun getString(key: String): String? = values[key] as? String

    override fun equals(other: Any?) = other is Data && other.values == values
    override fun hashCode() = values.hashCode()
    override fun toString() = "Data {$values}"

    /** Builds [Data]. */
    class Builder {
        private val values = LinkedHashMap<String, Any?>()
        fun putString(key: String, value: String?) = apply { values[key] = value }
        fun putAll(data: Data) = apply { values.putAll(data.values) }
        fun putAll(map: Map<String, Any?>) = apply { values.putAll(map) }
        fun build() = Data(LinkedHashMap(values))
    }

    companion object {
        @JvmField val EMPTY = Builder().build()
    }
}

/** [Data] of the given pairs. */
fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data.Builder().putAll(pairs.toMap()).build()

enum class NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }
enum class BackoffPolicy { EXPONENTIAL, LINEAR }
enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }
enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

/** What a worker was given. */
class WorkerParameters(val id: UUID, val inputData: Data, val tags: Set<String>, val runAttemptCount: Int) {
    /** Shrunk name of the runtime extras a start hands on (none in the stand-in). */
    class a_2
}

/** The state of one piece of work. */
class WorkInfo(val id: UUID, val state: State, val tags: Set<String>, val outputData: Data = Data.EMPTY,
               val progress: Data = Data.EMPTY, val runAttemptCount: Int = 0) {
    enum class State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        val isFinished: Boolean get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
    }

    override fun toString() = "WorkInfo{id=$id, state=$state, outputData=$outputData}"
}

/**
 * WorkInfo.State under the compiled name Java switch tables read (`u0_2.values()`, `u0_2.RUNNING.ordinal()`):
 * the same constants in the same order, so its ordinals are [WorkInfo.State]'s.
 */
enum class u0_2 { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

/** A piece of work that runs once. */
abstract class ListenableWorker(val applicationContext: Context, private val params: WorkerParameters) {
    val id: UUID get() = params.id
    val inputData: Data get() = params.inputData
    val tags: Set<String> get() = params.tags
    @Volatile var isStopped = false
        internal set

    open fun onStopped() {}

    internal abstract fun runWork(): Result

    /** How the work ended. */
    abstract class Result internal constructor(val outputData: Data) {
        class Success(outputData: Data = Data.EMPTY) : Result(outputData)
        class Failure(outputData: Data = Data.EMPTY) : Result(outputData)
        class Retry : Result(Data.EMPTY)

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun success(outputData: Data): Result = Success(outputData)
            @JvmStatic fun failure(): Result = Failure()
            @JvmStatic fun failure(outputData: Data): Result = Failure(outputData)
            @JvmStatic fun retry(): Result = Retry()
        }
    }
}

/** Work done in [doWork] on a background thread. */
abstract class Worker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract fun doWork(): Result
    override fun runWork(): Result = doWork()
}

/** Work done in a suspending [doWork]. */
abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result
    override fun runWork(): Result = runBlocking { doWork() }
}

/** A request to run a worker class. */
abstract class WorkRequest internal constructor(val id: UUID, val workerClass: Class<out ListenableWorker>, val inputData: Data,
                                                  val tags: Set<String>, val initialDelayMillis: Long, val backoffMillis: Long) {
    abstract class Builder<B : Builder<B, W>, W : WorkRequest>(internal val workerClass: Class<out ListenableWorker>) {
        internal var input = Data.EMPTY
        internal val tags = LinkedHashSet<String>()
        internal var delay = 0L
        internal var backoff = 30_000L
        internal var id: UUID = UUID.randomUUID()

        @Suppress("UNCHECKED_CAST") private fun self() = this as B
        fun setInputData(inputData: Data): B { input = inputData; return self() }
        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): B { delay = timeUnit.toMillis(duration); return self() }
        fun setId(id: UUID): B { this.id = id; return self() }
        abstract fun build(): W
    }
}

/** A request to run a worker once. */
class OneTimeWorkRequest internal constructor(b: Builder) :
    WorkRequest(b.id, b.workerClass, b.input, b.tags + b.workerClass.name, b.delay, b.backoff) {
    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        override fun build() = OneTimeWorkRequest(this)
    }

    companion object {
        @JvmStatic fun from(workerClass: Class<out ListenableWorker>) = Builder(workerClass).build()
    }
}

/** A builder of a one-time request for [W]. */
inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(W::class.java)

/** The result of an enqueue. */
interface Operation

/** Runs enqueued work and publishes its state. */
abstract class WorkManager {
    abstract fun enqueue(request: WorkRequest): Operation
    abstract fun enqueue(requests: List<WorkRequest>): Operation
    abstract fun enqueueUniqueWork(uniqueWorkName: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation
    abstract fun getWorkInfoByIdLiveData(id: UUID): LiveData<WorkInfo?>
    abstract fun cancelWorkById(id: UUID): Operation

    companion object {
        @Volatile private var instance: LocalWorkManager? = null

        @JvmStatic fun getInstance(context: Context): WorkManager =
            instance ?: synchronized(this) { instance ?: LocalWorkManager(context.applicationContext ?: context).also { instance = it } }    }
}

/** The in-process [WorkManager]. */
internal class LocalWorkManager(private val context: Context) : WorkManager() {
    private class Entry(val request: WorkRequest, var info: WorkInfo, val live: MutableLiveData<WorkInfo?>, var worker: ListenableWorker? = null)

    private val entries = LinkedHashMap<UUID, Entry>()
    private val unique = HashMap<String, MutableList<UUID>>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "WorkManager").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())
    private val done = object : Operation {}

    private fun publish(e: Entry, state: WorkInfo.State, output: Data = Data.EMPTY, attempt: Int = e.info.runAttemptCount) {
        e.info = WorkInfo(e.request.id, state, e.request.tags, output, Data.EMPTY, attempt)
        val info = e.info
        main.post { e.live.value = info }
    }

    override fun enqueue(request: WorkRequest): Operation {
        val e = Entry(request, WorkInfo(request.id, WorkInfo.State.ENQUEUED, request.tags), MutableLiveData())
        synchronized(entries) { entries[request.id] = e }
        publish(e, WorkInfo.State.ENQUEUED)
        schedule(e, request.initialDelayMillis)
        return done
    }

    private fun schedule(e: Entry, delayMillis: Long) {
        if (delayMillis > 0) main.postDelayed({ executor.execute { run(e) } }, delayMillis)
        else executor.execute { run(e) }
    }

    private fun run(e: Entry) {
        if (e.info.state != WorkInfo.State.ENQUEUED) return
        val attempt = e.info.runAttemptCount
        publish(e, WorkInfo.State.RUNNING, attempt = attempt)
        val result = try {
            val worker = e.request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, WorkerParameters(e.request.id, e.request.inputData, e.request.tags, attempt))
            e.worker = worker
            worker.runWork()
        } catch (t: Throwable) {
            ListenableWorker.Result.failure()
        }
        if (e.info.state == WorkInfo.State.CANCELLED) return
        when (result) {
            is ListenableWorker.Result.Success -> publish(e, WorkInfo.State.SUCCEEDED, result.outputData, attempt)
            is ListenableWorker.Result.Retry -> {
                publish(e, WorkInfo.State.ENQUEUED, attempt = attempt + 1)
                schedule(e, e.request.backoffMillis)
            }
            else -> publish(e, WorkInfo.State.FAILED, result.outputData, attempt)
        }
    }

    override fun enqueue(requests: List<WorkRequest>): Operation { requests.forEach { enqueue(it) }; return done }

    override fun enqueueUniqueWork(uniqueWorkName: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation {
        val ids = unique.getOrPut(uniqueWorkName) { ArrayList() }
        val running = ids.mapNotNull { synchronized(entries) { entries[it] } }.filter { !it.info.state.isFinished }
        if (running.isNotEmpty()) when (policy) {
            ExistingWorkPolicy.KEEP -> return done
            ExistingWorkPolicy.REPLACE, ExistingWorkPolicy.APPEND_OR_REPLACE -> running.forEach { cancel(it) }
            ExistingWorkPolicy.APPEND -> {}
        }
        ids.add(request.id)
        return enqueue(request)
    }

    override fun getWorkInfoByIdLiveData(id: UUID): LiveData<WorkInfo?> =
        synchronized(entries) { entries[id]?.live } ?: MutableLiveData<WorkInfo?>(null)

    private fun cancel(e: Entry) {
        if (e.info.state.isFinished) return
        e.worker?.let { it.isStopped = true; it.onStopped() }
        publish(e, WorkInfo.State.CANCELLED)
    }

    override fun cancelWorkById(id: UUID): Operation { synchronized(entries) { entries[id] }?.let { cancel(it) }; return done }
}
