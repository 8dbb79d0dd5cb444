/*
 * Holds the data and n2_2-wrapped values for one modifier item and compares instances field by
 * field. Sixteen values come in through the constructor and the init block copies them to fields.
 * onSelect and isAddButtonEnabled get their own initializers, so every instance starts with
 * SelectCallback(14) and stateOf(true). equals, hashCode and toString all cover the same eighteen
 * fields in declaration order. Only name and isQuantityLimitReached can be reassigned.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.h2_2
import androidx.compose.runtime.n2_2
import com.telneto.bread.com.telneto.bread.features.checkout.ItemSelectCallback as SelectCallback
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import composehelpers.ComposeHelpers

class ModifierItemView(
    name: n2_2<String>,
    id: Long,
    asyncImageData: AsyncImageData,
    price: n2_2<String?>?,
    isSelected: n2_2<Boolean>,
    modifierGroupId: Long,
    variants: n2_2<List<ModifierItemVariantView>>,
    isModItemBaseQuantity: Boolean,
    quantity: h2_2?,
    defaultVariant: ModifierItemVariantView?,
    maxAllowedQuantity: Int,
    isOutOfStock: Boolean,
    hasAllergenConflict: Boolean,
    availabilityMessage: StringResource?,
    allergensConflictTag: n2_2<String>,
    isQuantityLimitReached: n2_2<Boolean>
) {
    /**
     * Reassigning name or isQuantityLimitReached changes equals and hashCode, so an instance held
     * in a hash-based set or used as a map key must not have these replaced while it is stored.
     */
    var name: n2_2<String>

    val id: Long
    val asyncImageData: AsyncImageData
    /**
     * Both levels may be null: the wrapper itself, and the String it wraps.
     */
    val price: n2_2<String?>?

    // True if modifier item is currently selected as part of modifier group.
    val isSelected: n2_2<Boolean>
    /**
     * Not a constructor parameter, yet compared in equals and folded into hashCode, so two items
     * built from identical inputs are equal only if their SelectCallback(14) instances compare
     * equal.
     */
    val onSelect: SelectCallback = SelectCallback(14)
    val modifierGroupId: Long

    // A list of variant to choose for this modifier item
    val variants: n2_2<List<ModifierItemVariantView>>
    val isModItemBaseQuantity: Boolean
    // Quantity of the item
    val quantity: h2_2?

    val defaultVariant: ModifierItemVariantView?
    val maxAllowedQuantity: Int

    /**
     * Data used to handle / render out-of-stock state.
     */
    val isOutOfStock: Boolean

    val hasAllergenConflict: Boolean

    /**
     * Message to display to the user when the item is unavailable.
     */
    val availabilityMessage: StringResource?

    /**
     * Flag that determines whether or not the "Add" button is enabled or disabled for selection.
     */
    val isAddButtonEnabled: n2_2<Boolean> = ComposeHelpers.stateOf(true)

    /**
     * This indicates an allergen conflict in a string format.
     */
    val allergensConflictTag: n2_2<String>

    /**
     * Flag that determines whether this modifier item is enabled for quantity change or disabled if no more can be added to component
     */
    var isQuantityLimitReached: n2_2<Boolean>

    /**
     * Identity returns true at once; any other object that is not a ModifierItemView, null
     * included, is unequal; otherwise all eighteen fields must match, with wrapped values compared
     * through the wrappers' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ModifierItemView) {
            return false
        }

        return name == other.name &&
            id == other.id &&
            asyncImageData == other.asyncImageData &&
            price == other.price &&
            isSelected == other.isSelected &&
            onSelect == other.onSelect &&
            modifierGroupId == other.modifierGroupId &&
            variants == other.variants &&
            isModItemBaseQuantity == other.isModItemBaseQuantity &&
            quantity == other.quantity &&
            defaultVariant == other.defaultVariant &&
            maxAllowedQuantity == other.maxAllowedQuantity &&
            isOutOfStock == other.isOutOfStock &&
            hasAllergenConflict == other.hasAllergenConflict &&
            availabilityMessage == other.availabilityMessage &&
            isAddButtonEnabled == other.isAddButtonEnabled &&
            allergensConflictTag == other.allergensConflictTag &&
            isQuantityLimitReached == other.isQuantityLimitReached
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals with multiplier 31; each nullable field
        // adds 0 when null, so if result is 5 before the price step, a null price gives (5 + 0) *
        // 31 = 155.
        var result = android.support.v4.media.session.a_2.C(name.hashCode() * 31, 31, id)
        result = (asyncImageData.hashCode() + result) * 31
        result = (result + (price?.hashCode() ?: 0)) * 31
        result = com.braze.jetpackcompose.contentcards.g_2.d(isSelected, result, 31)
        result = android.support.v4.media.session.a_2.C((onSelect.hashCode() + result) * 31, 31, modifierGroupId)
        result = android.support.v4.media.session.a_2.e(
            com.braze.jetpackcompose.contentcards.g_2.d(variants, result, 31), 31,
            isModItemBaseQuantity
        )
        result = (result + (quantity?.hashCode() ?: 0)) * 31
        result = (result + (defaultVariant?.hashCode() ?: 0)) * 31
        result = android.support.v4.media.session.a_2.e(
            android.support.v4.media.session.a_2.e(
                android.support.v4.media.session.a_2.b(maxAllowedQuantity, result, 31), 31, isOutOfStock
            ),
            31,
            hasAllergenConflict
        )
        result = (result + (availabilityMessage?.hashCode() ?: 0)) * 31
        result = com.braze.jetpackcompose.contentcards.g_2.d(isAddButtonEnabled, result, 31)
        result = com.braze.jetpackcompose.contentcards.g_2.d(allergensConflictTag, result, 31)
        // The last field is added without a trailing multiply by 31.
        return isQuantityLimitReached.hashCode() + result
    }

    override fun toString(): String {
        // Prints every field as name=value inside ModifierItemView(...), including onSelect and
        // isAddButtonEnabled, which the constructor does not take.
        return "ModifierItemView(name=" + name + ", id=" + id + ", asyncImageData=" + asyncImageData +
            ", price=" + price + ", isSelected=" + isSelected + ", onSelect=" + onSelect +
            ", modifierGroupId=" + modifierGroupId + ", variants=" + variants +
            ", isModItemBaseQuantity=" + isModItemBaseQuantity + ", quantity=" + quantity +
            ", defaultVariant=" + defaultVariant + ", maxAllowedQuantity=" + maxAllowedQuantity +
            ", isOutOfStock=" + isOutOfStock + ", hasAllergenConflict=" + hasAllergenConflict +
            ", availabilityMessage=" + availabilityMessage + ", isAddButtonEnabled=" + isAddButtonEnabled +
            ", allergensConflictTag=" + allergensConflictTag + ", isQuantityLimitReached=" +
            isQuantityLimitReached + ")"
    }

    /**
     * Declared below the onSelect and isAddButtonEnabled initializers, so it runs after them; it
     * assigns the sixteen constructor values and nothing else.
     */
    init {
        this.name = name
        this.id = id
        this.asyncImageData = asyncImageData
        this.price = price
        this.isSelected = isSelected
        this.modifierGroupId = modifierGroupId
        this.variants = variants
        this.isModItemBaseQuantity = isModItemBaseQuantity
        this.quantity = quantity
        this.defaultVariant = defaultVariant
        this.maxAllowedQuantity = maxAllowedQuantity
        this.isOutOfStock = isOutOfStock
        this.hasAllergenConflict = hasAllergenConflict
        this.availabilityMessage = availabilityMessage
        this.allergensConflictTag = allergensConflictTag
        this.isQuantityLimitReached = isQuantityLimitReached
    }
}
