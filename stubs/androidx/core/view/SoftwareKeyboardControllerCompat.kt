// Stand-in for androidx.core's SoftwareKeyboardControllerCompat: the soft-keyboard controller of a view, which the
// window insets controllers (k2_2, l2_2, m2_2) are built with.
package androidx.core.view

import android.view.View

/** The soft-keyboard controller of [view]. */
class SoftwareKeyboardControllerCompat(@JvmField val view: View)
