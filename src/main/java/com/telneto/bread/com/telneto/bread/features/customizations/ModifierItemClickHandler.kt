/*
 * Handles a tap on a modifier item. Depending on whether the item is quantity-based and already
 * selected, it may raise the item's quantity. It then reports the variant, the item, a quantity
 * and a flag through onChange. The two public constructors take the same types in different orders
 * and differ only in the isMultiSelect value they pass.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

class ModifierItemClickHandler private constructor(
    // true for items chosen with a quantity, false for single-choice items
    private val isMultiSelect: Boolean,
    private val selected: Boolean,
    private val modifierItem: ModifierItemView,
    private val onChange: VariantSelectRef,
    private val modifierItemVariantView:ModifierItemVariantView
) : () -> Unit {

    constructor(
        selected: Boolean,
        onChange: VariantSelectRef,
        modifierItemVariantView: ModifierItemVariantView,
        modifierItem: ModifierItemView
    ) : this(false, selected, modifierItem, onChange, modifierItemVariantView)

    constructor(
        selected: Boolean,
        modifierItem: ModifierItemView,
        onChange: VariantSelectRef,
        modifierItemVariantView: ModifierItemVariantView
    ) : this(true, selected, modifierItem, onChange, modifierItemVariantView)

    override fun invoke() {
        if (selected) {
            if(isMultiSelect) {
                // A null quantity skips the increment, and onChange then receives null; otherwise
                // a quantity of 2 becomes 3 and 3 is reported.
                modifierItem.quantity?.apply { this.value +=1 }
                onChange(modifierItemVariantView, modifierItem, modifierItem.quantity?.value, false)
            } else onChange(modifierItemVariantView,  modifierItem,
                1, true)
        } else {
            if(isMultiSelect) {
                if(modifierItem.isQuantityLimitReached.value) {
                    // This and the next branch make the same call; an out-of-stock item below its
                    // limit reports nothing.
                    onChange(modifierItemVariantView, modifierItem, modifierItem.quantity?.value?:0, true)
                } else if(!modifierItem.isOutOfStock) {
                    onChange(modifierItemVariantView, modifierItem, modifierItem.quantity?.value ?: 0, true)
                }
            } else if (!modifierItem.isOutOfStock) {
                // Increment the quantity by 1
                modifierItem.quantity?.apply { this.value +=1 }
                onChange(modifierItemVariantView, modifierItem, 1, false)
                // This is set after onChange, so the callback still sees the item as unselected.
                modifierItem.isSelected.value = true
            }
        }
    }
}
