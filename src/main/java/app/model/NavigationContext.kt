/*
 * Bundles the l1_2 controller and ActivityCallback so both pass together.
 */
package app.model

import androidx.navigation.l1_2

import app.webview.compat.ActivityCallback

class NavigationContext(val navController: l1_2, val activity: ActivityCallback) {
  companion object
}
