/*
 * Provides a y2_2 resolved once through reflection on compose-ui's Android composition locals.
 * When that lookup yields nothing, it uses one built by o4_2 with a lambda that throws
 * IllegalStateException if it is ever run.
 */
package app.compose.localcompat

import androidx.compose.runtime.o4_2
import androidx.compose.runtime.y2_2
import androidx.lifecycle.k0_2

public object LocalLifecycleOwnerHolder {
    public val localLifecycleOwner: y2_2 =
        resolveLocalLifecycleOwner() ?: o4_2 { error("LocalLifecycleOwner not present") }

    // Reuses the compose-ui provided local when available and not deprecated.
    private fun resolveLocalLifecycleOwner(): y2_2? {
        // runCatching with getOrNull turns a missing class or method, a null class loader or a
        // failed invoke into null.
        return runCatching {
            val loader = k0_2::class.java.classLoader!!
            val androidKtClass =
                loader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getter = androidKtClass.getMethod("getLocalLifecycleOwner")
            if (getter.annotations.any { annotation -> annotation is Deprecated }) {
                null
            } else {
                getter.invoke(null) as? y2_2
            }
        }.getOrNull()
    }
}
