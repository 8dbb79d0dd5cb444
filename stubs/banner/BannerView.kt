// Stands in for the shrunk banner composable (banner.BannerView): a banner shows its message; here it adds the
// message as a text node.
package banner

import androidx.compose.foundation.text.textNode
import androidx.compose.ui.Modifier

/** A message banner. */
object BannerView {
    @JvmStatic
    fun show(banner: Any?, modifier: Any?, dismissible: Boolean, composer: Any?, changed: Int, defaults: Int) {
        if (banner != null) textNode(banner.toString(), modifier as? Modifier ?: Modifier, null)
    }
}
