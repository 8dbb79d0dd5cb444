/*
 * If upsell is enabled, requests an upsell, passing null and a ComboViewModelHandler with code 1.
 */
package com.telneto.bread.features.menu.combo

internal class OnCompleteRef(private val receiver: ComboViewModel) : () -> Unit {
  override fun invoke() {
    if (receiver.upsellEnabled) {
      receiver.upsellDrawerDisplayHelper.requestUpsell(null, ComboViewModelHandler(receiver, 1))
    }
  }
}
