/*
 * Maps an allergen conflict type to the content and flags of its modal. buildQuantityModalData
 * picks the header, button, secondary and disclaimer strings. buildConfirmationConfig wraps that
 * DialogContent together with a subtext, the allergen lists to show, and the dismiss and cancel
 * flags.
 */
package app.availability

import app.availability.AllergenType.MULTI_INGREDIENT
import app.availability.AllergenType.NONREMOVABLE_INGREDIENT
import app.availability.AllergenType.REMOVABLE_INGREDIENT
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.SelectableAllergen as AllergenDisplayModel
import com.telneto.bread.common.utils.DialogContent

object AllergenConflictModals {

    /**
     * A null type, or any type not named below, falls to the else branch and gets the side-item
     * modal.
     */
    fun buildQuantityModalData(type : AllergenType? ) : DialogContent {
        return when (type) {
            // Arguments are positional. The removable case fills the fifth slot with the
            // customize-item button text and the seventh with the no-thanks text.
            REMOVABLE_INGREDIENT -> DialogContent(StringResource(R.string.allergen_removable_ingredient_modal_header),
                null, null, null,
                StringResource(R.string.allergen_customize_item_button_text),
                null, StringResource(R.string.allergen_conflict_no_thanks), null,
                StringResource(R.string.allergen_disclaimer_text),
                false, false)
            // No seventh-slot no-thanks text is set here, unlike every other branch.
            NONREMOVABLE_INGREDIENT -> DialogContent(StringResource(R.string.allergen_nonremovable_ingredient_modal_header),
                null, null, null,
                StringResource(R.string.allergen_nonremovable_ingredient_button_text),
                null, null, null,
                StringResource(R.string.allergen_nonremovable_ingredient_disclaimer_text),
                false, false)
            // Only this branch fills the third slot (subtext one). It also passes the disclaimer
            // text in both the eighth and ninth slots.
            MULTI_INGREDIENT -> DialogContent(StringResource(R.string.allergen_multi_ingredient_modal_header),
                null,
                StringResource(R.string.allergen_multi_ingredient_modal_subtext_one),
                null, StringResource(R.string.customize), null,
                StringResource(R.string.allergen_conflict_no_thanks),
                StringResource(R.string.allergen_disclaimer_text),
                StringResource(R.string.allergen_disclaimer_text),
                false, false)
            else -> DialogContent(StringResource(R.string.allergen_side_modal_header),
                null, null, null,
                StringResource(R.string.allergen_side_button_text), null,
                StringResource(R.string.allergen_conflict_no_thanks), null,
                StringResource(R.string.allergen_side_disclaimer_text),
                false, false)
        }
    }

    /**
     * Example: REMOVABLE gives the removable subtext, the removable list only, dismissible true
     * and showsCancel false. NONREMOVABLE gives no subtext and only the nonremovable list, with
     * both flags false. MULTI gives both lists, subtext two, and dismissible true. Any other type
     * gives the side conflict text, the removable list, dismissible false and showsCancel true.
     */
    fun buildConfirmationConfig(type: AllergenType,
    removableAllergens: List<AllergenDisplayModel>,
    nonRemovableAllergens: List<AllergenDisplayModel>) :AllergenConflictConfig {
        return AllergenConflictConfig(
            buildQuantityModalData(type),
            when(type){
                REMOVABLE_INGREDIENT -> StringResource(R.string.allergen_removable_ingredient_modal_subtext)
                NONREMOVABLE_INGREDIENT, MULTI_INGREDIENT -> null
                else -> StringResource(R.string.allergen_side_conflict_text)
            },
            when(type){
                NONREMOVABLE_INGREDIENT -> null
                else -> removableAllergens
            },
            when(type){
                NONREMOVABLE_INGREDIENT, MULTI_INGREDIENT -> nonRemovableAllergens
                else -> null
            },
            if (type == MULTI_INGREDIENT) StringResource(R.string.allergen_multi_ingredient_modal_subtext_two) else null,
            type == REMOVABLE_INGREDIENT || type == MULTI_INGREDIENT,
            type != REMOVABLE_INGREDIENT && type != NONREMOVABLE_INGREDIENT && type != MULTI_INGREDIENT)
    }
}
