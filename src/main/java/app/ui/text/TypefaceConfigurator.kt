/*
 * Registers a TypefaceProvider for zl.v_2 on the builder when a typeface is given; a null typeface
 * adds nothing.
 */
package app.ui.text

import android.graphics.Typeface

class TypefaceConfigurator(private val typeface: Typeface?) : vj.a_2() {
    override fun c(builder: vj.g_2) {
        typeface?.let {
            builder.a(
                zl.v_2::class.java,
                TypefaceProvider(typeface = typeface)
            )
        }
    }
}
