package threading

import ja.d_2

/**
 * The thread rules the app's bus is built with. DEFAULT lets the bus be used from any thread; the
 * bus itself delivers on the main thread.
 */
object ThreadEnforcers {
    @JvmField
    val DEFAULT: d_2 = object : d_2 {
        override fun a(bus: fa.a_2) {}
    }
}
