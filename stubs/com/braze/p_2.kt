// Stand-in for a shrunk Braze SDK helper (com.braze.p_2): builds a log message from a message lambda.
package com.braze

/** Runs a log-message lambda and gives its text (null when there is no lambda). */
object p_2 {
    @JvmStatic
    fun a(message: Function0<*>?): String? = message?.invoke()?.toString()
}
