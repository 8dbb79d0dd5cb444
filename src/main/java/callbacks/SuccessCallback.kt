package callbacks

/**
 * Takes the result of a task that succeeded.
 */
fun interface SuccessCallback {
    fun invoke(result: Any?)
}
