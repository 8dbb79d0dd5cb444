// Stand-in for Braze's dust (remote pull) client under its shrunk names (i_2, d_2): static members that build the log
// lines of its steps. Braze's internals are not on the build; nothing is fetched.
package com.braze.communication.dust

/** The dust client. */
open class i_2 {
    companion object {
        @JvmStatic
        fun a(client: i_2): String = "Dust client $client started"

        @JvmStatic
        fun b(client: i_2): String = "Dust client $client stopped"

        @JvmStatic
        fun c(client: i_2): String = "Dust client $client connected"

        @JvmStatic
        fun d(client: i_2): String = "Dust client $client closed"
    }
}

/** The dust client's failures. */
object d_2 {
    @JvmStatic
    fun a(exception: Exception): String = "Dust client failed: $exception"
}
