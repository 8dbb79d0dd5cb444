// Stands in for Firebase's common component registrar: c(context) = the version of the installer that
// installed the app (what the library-version component reports), null when the system knows none.
package com.google.firebase

import android.content.Context

object FirebaseCommonRegistrar {
    @JvmStatic
    fun c(context: Context): String? =
        @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(context.packageName)
}
