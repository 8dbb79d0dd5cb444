/*
 * An activity result callback for launches whose outcome needs no handling.
 */
package com.telneto.bread.features.home

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal object IgnoredActivityResultCallback : ActivityResultCallback<ActivityResult> {
    // The result is not used.
    override fun onActivityResult(result: ActivityResult) {}
}
