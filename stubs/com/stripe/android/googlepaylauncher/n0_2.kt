// Stand-in for the Google Pay launcher's configuration under the shrunk name googlepaylauncher.n0_2.
package com.stripe.android.googlepaylauncher

/** A Google Pay launcher's configuration. */
open class n0_2
