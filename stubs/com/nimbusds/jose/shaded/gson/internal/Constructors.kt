// Stand-in for the shaded Gson's object construction under its shrunk names: p_2 = an object constructor
// (construct), x_2 = the unsafe allocator (x_2.a.a = make an instance of a class without running a constructor,
// here through the class's no-argument constructor, made accessible).
package com.nimbusds.jose.shaded.gson.internal

/** Makes instances. */
interface p_2 {
    fun construct(): Any?
}

/** Allocates instances. */
open class x_2 {
    /** An instance of [type]. */
    fun a(type: Class<*>): Any {
        val constructor = type.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance()
    }

    companion object {
        @JvmField val a = x_2()
    }
}
