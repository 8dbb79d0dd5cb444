// Stand-in for Braze's URI action: it opens nothing; its shrunk static members build the log lines its callers
// ask for.
package com.braze.ui.actions

import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle

/** Braze's action that opens an address. */
open class UriAction {
    companion object {
        @JvmStatic
        fun g(uri: Uri, extras: Bundle): String = "Opening $uri with extras $extras"

        @JvmStatic
        fun d(info: ResolveInfo): String = "Resolved activity ${info.activityInfo?.name}"
    }
}
