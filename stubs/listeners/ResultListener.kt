// Stand-in for the security SDK's fetch listener (the first commit's ResultListener): a fetch's value, or its code.
package listeners

/** Hears a fetch's outcome. */
interface ResultListener {
    fun onResult(value: Any?)
    fun onError(code: Int)
}
