// Stands in for Gson's ObjectConstructor (shaded into Nimbus JOSE) under its shrunk name p_2, and its unsafe
// allocator x_2 (a.a makes an instance of a class without running a constructor; here: its no-args one).
package com.nimbusds.jose.shaded.gson.internal

/** Makes an instance. */
interface p_2 {
    fun construct(): Any?
}

/** The allocator. */
object x_2 {
    object Allocator {
        fun a(type: Class<*>): Any = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }

    @JvmField val a = Allocator
}
