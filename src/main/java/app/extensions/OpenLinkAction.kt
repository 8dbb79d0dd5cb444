/*
 * Builds the click handler for one of the two FaqCardData buttons, chosen by index.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun openLinkAction(context: Context, data: FaqCardData, index: Int): () -> Unit =
    when (index) {
        0 -> {
            {
                val url = coil.util.k_2.R(data.primaryButton.url, context)
                if (url.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply { this.data = Uri.parse(url) }
                    context.startActivity(intent)
                }
                data.primaryButton.trackAction()
            }
        }
        else -> {
            {
                val url = coil.util.k_2.R(data.link.url, context)
                if (url.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply { this.data = Uri.parse(url) }
                    context.startActivity(intent)
                }
            }
        }
    }
