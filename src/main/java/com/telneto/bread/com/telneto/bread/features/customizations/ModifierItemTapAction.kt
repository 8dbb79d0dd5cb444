package com.telneto.bread.com.telneto.bread.features.customizations

/**
 * Turns the press handler into a no-argument callback for one fixed item.
 */
class ModifierItemTapAction(
    val onTap: ModifierItemPressHandler,
    val modifierItem: ModifierItemView,
    val callSiteId: Int
) : () -> Unit {

    override fun invoke() {
        // Every call site performs the same tap action.
        onTap.invoke(modifierItem)
    }
}
