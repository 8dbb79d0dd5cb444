// Stand-in for the payment SDK's HTTP response callback under the name the first commit uses: a response body as
// text, or the error that kept it from arriving.
package http

/** Hears a response's [json] text or its [exception]. */
interface StringResultCallback {
    fun onJsonResult(json: String?, exception: Exception?)
}
