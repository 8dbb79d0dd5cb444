package app.dispatch4

/** A post waiting on a handler: runs [action] when its time comes. */
class PendingRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
