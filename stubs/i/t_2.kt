// Stand-in for the Adobe SDK's network connection under the shrunk name i.t_2: b = the URL connection, D = its
// response code, C = its response body stream, z = close.
package i

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection

/** An open connection and its response. */
open class t_2(@JvmField val b: URLConnection) {
    /** The response code, or -1 when there is none. */
    fun D(): Int = try { (b as? HttpURLConnection)?.responseCode ?: -1 } catch (e: Exception) { -1 }
    /** The response body, or null when it can't be read. */
    fun C(): InputStream? = try { b.getInputStream() } catch (e: Exception) { null }
    /** Closes the connection. */
    fun z() { (b as? HttpURLConnection)?.disconnect() }
}
