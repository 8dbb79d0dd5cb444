// Stand-in for androidx.core's SupportMenuItem under its shrunk name: a menu item of a support menu.
package t3

import android.view.MenuItem

/** A support menu item; it is a platform MenuItem. */
interface a_2 : MenuItem
