// Stand-in for the payment library's analytics request under the name the first commit uses.
package metrics

/** An analytics event: its name, its parameters and its request headers. */
interface MetricsEvent {
    fun getEventName(): String

    fun buildParams(): Map<String, String>

    fun getHeaders(): Map<String, String>
}
