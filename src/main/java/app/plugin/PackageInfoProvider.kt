package app.plugin

import android.content.Context
import android.content.pm.PackageInfo

/*
 * Provider on android context to obtain app information from the
 * application PackageManager.
 */
object PackageInfoProvider {

    // Return the PackageInfo for our app from the PackageManager, or null if the lookup fails.
    @JvmStatic
    fun Context.getAppPackageInfo(): PackageInfo? = runCatching {
        // Flags 0 asks for no extra data; runCatching turns any thrown error into null.
        packageManager.getPackageInfo(packageName, 0)
    }.getOrNull()
}
