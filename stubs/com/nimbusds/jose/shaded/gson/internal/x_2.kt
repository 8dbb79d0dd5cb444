// Stands in for Gson's unsafe allocator (shaded into Nimbus JOSE) under its shrunk name x_2 (a.a makes an
// instance of a class without running a constructor; here: its no-args one).
package com.nimbusds.jose.shaded.gson.internal

/** The allocator. */
object x_2 {
    object Allocator {
        fun a(type: Class<*>): Any = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    @JvmField val a = Allocator
}
