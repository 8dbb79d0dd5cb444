package com.telneto.bread.features.menu.eldavo.landing

// Mode 0 animates the exit; any other mode forwards to the back-press dispatcher.
class ActivityCallback(val activity: EldaVoLandingActivity, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> activity.animateViewExitRight(activity.findViewById(android.R.id.content))
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
