package app.animation

import android.app.DialogFragment

/** An in-app message ready to show: the fragment that shows it and whether it is on screen. */
@Suppress("DEPRECATION")
class AEPInAppMessage(@JvmField val messageFragment: DialogFragment) {
    /** Whether the message is showing. */
    class DisplayState {
        @JvmField var showing = false
    }

    @JvmField val displayState = DisplayState()
}
