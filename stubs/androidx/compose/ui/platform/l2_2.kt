// Stands in for Compose UI's platform URI handler under the shrunk name l2_2: a opens a URL through the handler it
// wraps (an IllegalArgumentException when nothing can open it).
package androidx.compose.ui.platform

/** Opens links through [handler]. */
open class l2_2(private val handler: UriHandler? = null) : UriHandler {
    fun a(url: String) {
        val target = handler ?: throw IllegalArgumentException("Can't open $url.")
        target.openUri(url)
    }

    override fun openUri(uri: String) = a(uri)
}
