package app.dispatch

/**
 * A view model whose [container] may hold a host with a one-time binding task: DispatchRunnable kind 0 starts
 * the task (prepare, then execute) once, on the main thread, unless the host has finished.
 */
class CartViewModel2(@JvmField val container: Container) {
    class Container(@JvmField var host: Host? = null)

    class Host(@JvmField val state: State)

    class State(@JvmField val task: Task) {
        @JvmField var finished = false
        @JvmField var started = false
    }

    interface Task {
        fun prepare()
        fun execute()
    }
}
