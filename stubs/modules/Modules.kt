// Stand-in for the payment library's dependency modules under the names the first commit uses: the work
// context (DispatchModule, through DispatchFactory or WorkContextFactory) and the logger (LoggingModule).
package modules

import diagnostics.DiagnosticLogger
import inject.LazyProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Gives the context the payment client's work runs in. */
class DispatchModule {
    fun provideWorkContext(): CoroutineContext = Dispatchers.IO
}

/** Gives the payment client's logger. */
class LoggingModule {
    fun provideLogger(): DiagnosticLogger = DiagnosticLogger()
}

/** A provider of the work context from [module]; [kind] names the binding (1 = the work context). */
class DispatchFactory(private val module: DispatchModule?, private val kind: Int) : LazyProvider<Any?> {
    override fun get(): Any? = (module ?: DispatchModule()).provideWorkContext()
}

/** A provider of the work context ([kind] 1) for a holder of the coroutine-context module [module]. */
class WorkContextFactory(private val module: Any?, private val kind: Int) : LazyProvider<Any> {
    override fun get(): Any = DispatchModule().provideWorkContext()
}
