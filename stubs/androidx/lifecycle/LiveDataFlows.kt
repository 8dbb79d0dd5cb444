// Stand-in for androidx.lifecycle's flow and LiveData bridges (asLiveData, asFlow).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A LiveData that collects this flow while it has active observers. */
fun <T> Flow<T>.asLiveData(context: CoroutineContext = EmptyCoroutineContext, timeoutInMs: Long = 5000L): LiveData<T> =
    FlowLiveData(this, context)

private class FlowLiveData<T>(private val flow: Flow<T>, private val context: CoroutineContext) : MediatorLiveData<T>() {
    private var job: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher + context)

    override fun onActive() {
        super.onActive()
        if (job == null) job = scope.launch { flow.collect { value = it } }
    }

    override fun onInactive() {
        super.onInactive()
        job?.cancel(); job = null
    }
}

