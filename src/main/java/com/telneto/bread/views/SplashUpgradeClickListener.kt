package com.telneto.bread.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The upgrade button on the splash: opens the app's store listing so that the user can update.
 */
class SplashUpgradeClickListener(private val activity: SplashActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
