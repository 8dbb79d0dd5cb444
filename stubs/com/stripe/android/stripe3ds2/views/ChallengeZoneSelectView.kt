// Stand-in for the 3-D Secure 2 SDK's challenge select zone (the radio buttons or check boxes of a select challenge).
package com.stripe.android.stripe3ds2.views

import android.content.Context
import android.widget.LinearLayout

/** Holds a select challenge's options. */
class ChallengeZoneSelectView(context: Context) : LinearLayout(context) {
    companion object {
        val h: Companion get() = this
    }
}
