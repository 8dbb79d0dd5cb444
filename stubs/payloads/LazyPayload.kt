// Stands in for a library's lazily computed payload (under the name payloads.LazyPayload): [producer] runs once,
// the first time the payload is asked for.
package payloads

/** A payload made on first use. */
class LazyPayload(producer: () -> Any?) {
    val value: Any? by lazy(producer)

    companion object {
        @JvmStatic
        fun compute(payload: LazyPayload): Any? = payload.value
    }
}
