// Stand-in for Stripe's 3DS2 challenge screen under its shrunk name (stripe3ds2.views.x_2): the screen its
// submit dialog (R.layout.stripe_challenge_submit_dialog) is inflated from.
package com.stripe.android.stripe3ds2.views

import android.app.Activity

/** The 3DS2 challenge screen. */
open class x_2 : Activity()
