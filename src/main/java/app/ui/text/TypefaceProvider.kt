/*
 * Each call returns a new TypefaceSpan2 with kind 0, ignoring both arguments.
 */
package app.ui.text

import android.graphics.Typeface

class TypefaceProvider(val typeface: Typeface) : vj.p_2 {
        override fun a(config: fb.k_2, props: vj.m_2): Any {
            return TypefaceSpan2(typeface, 0)
        }
    }
