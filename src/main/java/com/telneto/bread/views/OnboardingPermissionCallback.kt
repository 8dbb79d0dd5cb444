/*
 * Handles the result of a multi-permission request during onboarding. When location was refused
 * and neither location permission would show a rationale, LOCATION_PERMISSION_USER_DENIED is
 * passed with true to j0_2.A; onPermissionsResolved runs afterwards in every case.
 */
package com.telneto.bread.views

import androidx.activity.result.ActivityResultCallback
import androidx.compose.material.j0_2

class OnboardingPermissionCallback(
    val onboardingActivity: OnboardingActivity
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // A permission missing from the map counts as not granted; for example, fine denied but
        // coarse granted fails the first check, so nothing is stored.
        if (
            !result.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false) &&
            !result.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)
            && !onboardingActivity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
            && !onboardingActivity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")
        ) {
            // Location was denied and no rationale can be shown: remember the user's choice
            j0_2.A(
                onboardingActivity.sharedPreferencesUtil.sharedPreferences,
                "LOCATION_PERMISSION_USER_DENIED",
                true
            )
        }
        onboardingActivity.viewModel.onPermissionsResolved()
    }
}
