/*
 * Opens a new upsell drawer on the activity's support fragment manager, wired to a
 * DispatchingCallback built from the activity and the code 18.
 */
package com.telneto.bread.features.pdp.retiredplacard

import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.features.pdp.upsell.UpsellDrawerFragment

/** Method Reference class for [RetiredPlacardActivity.showUpsellWithTargetRecommendedItems] */
internal class ShowUpsellReference(private val receiver: RetiredPlacardActivity) : () -> Unit {
  override fun invoke() {
    // Each call creates a fresh UpsellDrawerFragment instance.
    UpsellDrawerFragment().apply {
      showDrawer(
        receiver.supportFragmentManager,
        DispatchingCallback(receiver, 18)
      )
    }
  }
}
