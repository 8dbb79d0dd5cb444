package com.telneto.bread.features.menu.combo

/**
 * A combo screen action on [activity]. [kind] 2 (the one the combo navigation destination builds for
 * the screen's close) leaves the screen through its back dispatcher.
 */
class ComboActivityCallback(
    val activity: ComboActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
