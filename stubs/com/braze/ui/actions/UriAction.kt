// Stand-in for Braze UI's URI action (opens a link in the app that handles it): `d` gives the log line for the
// activity chosen to handle it. Braze's UI library is not on the build.
package com.braze.ui.actions

import android.content.pm.ResolveInfo

/** Braze UI's URI action. */
open class UriAction {
    companion object {
        /** The line Braze logs for the activity [info] that will open the URI. */
        @JvmStatic
        fun d(info: ResolveInfo): String = "Resolved activity: " + info.activityInfo?.name
    }
}
