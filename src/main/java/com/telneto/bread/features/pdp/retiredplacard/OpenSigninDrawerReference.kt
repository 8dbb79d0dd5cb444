/*
 * Adapts RetiredPlacardActivity.openSigninDrawer to a (Boolean, Boolean) -> Unit, passing both
 * flags straight through in order.
 */
package com.telneto.bread.features.pdp.retiredplacard

/** Method Reference class for [RetiredPlacardActivity.openSigninDrawer] */
internal class OpenSigninDrawerReference(
  private val receiver: RetiredPlacardActivity
) : (Boolean, Boolean) -> Unit {
  override fun invoke(
    p1: Boolean,
    p2: Boolean
  ) {
    receiver.openSigninDrawer(p1, p2)
  }
}
