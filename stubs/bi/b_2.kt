// Stand-in for a shrunk helper of Stripe's camera module (bi.b_2): what the camera work needs of the app.
package bi

import android.content.Context

/** Holds the application context [a] the camera work runs in. */
class b_2(@JvmField val a: Context)
