// Stand-in for Braze's action parser: it runs no actions; its shrunk static member builds the log line its
// callers ask for.
package com.braze.ui.actions.brazeactions

import android.net.Uri
import com.braze.enums.Channel

/** Braze's action parser. */
object BrazeActionParser {
    @JvmStatic
    fun j(channel: Channel, uri: Uri): String = "Action $uri on channel $channel"
}
