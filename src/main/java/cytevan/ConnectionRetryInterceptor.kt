/*
 * Sends one request through the transmitter's exchange and builds the response that goes back up
 * the interceptor chain. The first try block writes the request and any permitted body, handling
 * Expect: 100-continue and duplex bodies. A send failure is recorded rather than thrown when
 * transmitter.b is true. The second block obtains the response builder, stamps the request and
 * timestamps, and skips one informational response. It then attaches a body and enforces
 * Connection: close and the 204/205 length rule. A read failure is attached to any recorded send
 * failure.
 */
package cytevan

import com.telneto.bread.views.composables.bufferedSink
import httputil.StringFormatter
import java.io.IOException
import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.e1_2
import okhttp3.f1_2
import okhttp3.internal.connection.i_2
import okhttp3.internal.connection.o_2
import okhttp3.internal.http2.ConnectionShutdownException

class ConnectionRetryInterceptor(val forWebSocket: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): f1_2 {
        // Smart-casts the chain, so any other Interceptor.Chain implementation fails here with
        // ClassCastException. A null transmitter fails on the next line with NullPointerException.
        chain as RealInterceptorChain
        val transmitter = chain.transmitter!!
        val request = chain.request
        val requestBody = request.d

        val timeSent = System.currentTimeMillis()

        var networkResponse: e1_2? = null
        var exception: IOException? = null

        try {
            transmitter.h(request)
            val exchange = transmitter.f as Exchange
            val call = transmitter.c as i_2
            if (HttpMethodRules.permitsRequestBody(request.b) && requestBody != null) {
                // With Expect: 100-continue the request is flushed before any body, and
                // transmitter.f(true) may already supply a response. When it does, the body is
                // never written and the else branch below runs.
                if ("100-continue".equals(request.b("Expect"), ignoreCase = true)) {
                    // A failed flush is reported to the transmitter before it is rethrown.
                    try {
                        exchange.flushRequest()
                    } catch (e: IOException) {
                        transmitter.g(e)
                        throw e
                    }
                    networkResponse = transmitter.f(true)
                }
                if (networkResponse == null) {
                    // A duplex body's sink is not closed here, and finishRequest is skipped below,
                    // so the body can keep streaming after this method returns. A non-duplex body
                    // is written in full and its sink closed.
                    if (requestBody.isDuplex()) {
                        try {
                            exchange.flushRequest()
                        } catch (e: IOException) {
                            transmitter.g(e)
                            throw e
                        }
                        requestBody.writeTo(bufferedSink(transmitter.c(request, true)))
                    } else {
                        val sink = bufferedSink(transmitter.c(request, false))
                        requestBody.writeTo(sink)
                        sink.close()
                    }
                } else {
                    call.f(transmitter, true, false, null)
                    if ((transmitter.g as o_2).g == null) {
                        exchange.connection().k()
                    }
                }
            } else {
                call.f(transmitter, true, false, null)
            }

            if (requestBody == null || !requestBody.isDuplex()) {
                try {
                    exchange.finishRequest()
                } catch (e: IOException) {
                    transmitter.g(e)
                    throw e
                }
            }
        } catch (e: IOException) {
            // A ConnectionShutdownException, or any failure while transmitter.b is false,
            // propagates at once. Otherwise the failure is kept so that the response may still be
            // read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!transmitter.b) {
                throw e
            }
            exception = e
        }

        try {
            if (networkResponse == null) {
                networkResponse = transmitter.f(false)!!
            }

            val userResponse = networkResponse!!

            userResponse.a = request
            userResponse.e = (transmitter.g as o_2).e
            userResponse.k = timeSent
            userResponse.l = System.currentTimeMillis()

            var response: f1_2 = userResponse.a()
            var code = response.d

            // Exactly one informational response is skipped. For 103 a second response is read and
            // used instead, while 101 is left for the WebSocket check below. A second 1xx goes on
            // as the result.
            if (code == 100 || code in 102 until 200) {
                val expectResponse: e1_2 = transmitter.f(false)!!
                expectResponse.a = request
                expectResponse.e = (transmitter.g as o_2).e
                expectResponse.k = timeSent
                expectResponse.l = System.currentTimeMillis()

                response = expectResponse.a()
                code = response.d
            }

            val returnResponse = if (forWebSocket && code == 101) {
                val builder = response.i()
                builder.g = StringFormatter.emptyResponseBody
                builder.a()
            } else {
                val builder = response.i()
                builder.g = transmitter.e(response)
                builder.a()
            }

            if ("close".equals(returnResponse.a.b("Connection"), ignoreCase = true)
                || "close".equals(f1_2.e("Connection", returnResponse), ignoreCase = true))
            {
                (transmitter.f as Exchange).connection().k()
            }

            // A null body or an unknown length of -1 passes. A 204 with Content-Length 10 fails
            // with "HTTP 204 had non-zero Content-Length: 10".
            if ((code == 204 || code == 205) && (returnResponse.g?.contentLength() ?: -1L) > 0L) {
                throw ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + returnResponse.g?.contentLength()
                )
            }

            return returnResponse
        } catch (e: IOException) {
            // A failure while sending the request takes precedence over the one while reading the response.
            if (exception != null) {
                exception.addSuppressed(e)
                throw exception
            }
            throw e
        }
    }
}
