/*
 * Runs one of three activity actions picked by actionId: 0 plays the exit animation, 1 presses
 * back, and any other value shows the subscriber reward modal when a reward exists.
 */
package com.telneto.bread.features.menu.productgrid

import com.telneto.bread.common.utils.showRewardModal

class ProductGridCallback(
	val activity: ProductGridActivity,
	val actionId: Int
): () -> Unit {
	override fun invoke() {
		when (actionId) {
			0 -> activity.animateViewExitRight(activity.findViewById(android.R.id.content))
			1 -> activity.onBackPressedDispatcher.onBackPressed()
			else -> {
				activity.menuViewModel.subscriberReward?.let {
					it.showRewardModal(true, ProductGridCallback2(activity, 1))
				}
			}
		}
	}
}
