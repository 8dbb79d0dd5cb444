// Stand-in for kotlinx.coroutines' Deferred under its shrunk name l0_2, handing on to the real one: y =
// invokeOnCompletion, the result read back with b (getCompleted) once done.
package kotlinx.coroutines

/** A deferred value. */
open class l0_2(@JvmField val deferred: Deferred<Any?>) {
    fun y(handler: (Throwable?) -> Unit): DisposableHandle = deferred.invokeOnCompletion(handler)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun b(): Any? = deferred.getCompleted()
}
