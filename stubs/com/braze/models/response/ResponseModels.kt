// Stand-in for Braze's server response models under their shrunk names (g_2, m_2): their static members build the log
// lines the SDK's deferred calls ask for. Braze's internals are not on the build.
package com.braze.models.response

/** A server response. */
open class g_2 {
    companion object {
        @JvmStatic
        fun a(response: g_2): String = "Response $response received"

        @JvmStatic
        fun b(response: g_2): String = "Response $response handled"
    }
}

/** A server response that carries a model. */
open class m_2 {
    companion object {
        @JvmStatic
        fun a(response: m_2): String = "Model response $response"
    }
}
