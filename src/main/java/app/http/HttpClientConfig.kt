/*
 * Builds, once per process, a user-agent string and a shared HTTP client in the companion object's
 * initializer, which runs on first access to either value. The agent combines the app's package
 * name and version, a fixed library tag, the SDK level and the CPU ABI. It is then limited to
 * printable ASCII. The client uses a dispatcher whose field a is set to 20 before the client is
 * built.
 */
package app.http

import android.os.Build

import com.mapbox.mapboxsdk.Mapbox

import okhttp3.internal.connection.i_2
import okhttp3.v0_2
import okhttp3.z_2

import ul.g_2

import va.b_2

class HttpClientConfig : b_2 {
    /**
     * Starts null and is not read or written anywhere in this class.
     */
    var connectionPool: i_2? = null

    companion object {
        val userAgent: String
        val client: v0_2

        init {
            // Mapbox must already have an application context when the companion is first touched,
            // because the package lookup depends on it.
            val context = Mapbox.getApplicationContext()
            val packageVersion = try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                context.packageName + "/" + packageInfo.versionName + " (" + packageInfo.versionCode + ")"
            } catch (e: Exception) {
                pa.b_2.a(e)
                ""
            }
            var agent = packageVersion + " Mapbox/10.3.5 (39f203473ad) Android/" + Build.VERSION.SDK_INT + " (" + Build.CPU_ABI + ")"

            // Replace every code point outside printable ASCII with '?'.
            val length = agent.length
            var i = 0
            while (i < length) {
                val codePoint = agent.codePointAt(i)
                // Code points 32 to 126 are kept. The scan copies nothing until it meets the first
                // character outside that range.
                if (codePoint > 31 && codePoint < 127) {
                    i += Character.charCount(codePoint)
                    continue
                }
                val buffer = g_2()
                // The prefix before the first bad code point is copied as is, and the rest is
                // rewritten one code point at a time. For "abcé", "abc" is copied and é becomes
                // '?', giving "abc?".
                buffer.o0(0, i, agent)
                while (i < length) {
                    val current = agent.codePointAt(i)
                    buffer.q0(if (current > 31 && current < 127) current else 63)
                    i += Character.charCount(current)
                }
                agent = buffer.U()
                break
            }

            userAgent = agent

            val builder = v0_2.a_2()
            val dispatcher = z_2()
            // Field a is written inside the dispatcher's lock, and c() is called only after that
            // write and before the dispatcher is attached to the builder.
            synchronized(dispatcher) {
                dispatcher.a = 20
            }
            dispatcher.c()
            builder.a = dispatcher
            client = v0_2(builder)
        }
    }
}
