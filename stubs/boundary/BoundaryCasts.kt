// Stand-in for androidx.webkit's boundary-interface cast (BoundaryInterfaceReflectionUtil.castToSuppLibClass)
// under the name the first commit uses.
package boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** Casts across the WebView boundary. */
object BoundaryCasts {
    /** A proxy of [boundaryClass] whose calls go to [handler]; null for a null handler. */
    @JvmStatic
    fun castTo(boundaryClass: Class<*>, handler: InvocationHandler?): Any? =
        handler?.let { Proxy.newProxyInstance(boundaryClass.classLoader, arrayOf(boundaryClass), it) }
}
