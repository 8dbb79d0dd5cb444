/*
 * Logs an onboarding exit event through brazeManager, then dismisses through the navigator.
 */
package com.telneto.bread.com.telneto.bread.views.mypanerapoints

class PointsOnboardingExitLogger(val vm:PointsViewModel) {
    fun run(){
        vm.brazeManager.logEvent("myp_points_onboarding_exit")
        vm.navigator.dismiss()
    }
}
