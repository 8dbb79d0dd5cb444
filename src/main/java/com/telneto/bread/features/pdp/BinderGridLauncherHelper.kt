package com.telneto.bread.features.pdp

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Holds the launcher the side and additions pickers are started through; the screen that registers it sets it. */
class BinderGridLauncherHelper private constructor() {
    var activityResultLauncherForSide: ActivityResultLauncher<Intent>? = null

    companion object {
        private val mInstance = BinderGridLauncherHelper()

        @JvmStatic
        fun getMInstance(): BinderGridLauncherHelper = mInstance
    }
}
