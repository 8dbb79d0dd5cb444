/*
 * Holds what an allergen conflict modal shows: its dialog text, optional subtexts, both allergen
 * lists, and whether it is dismissible or shows cancel. AllergenConflictModals builds the
 * instances and is exposed as factory.
 */
package app.availability

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.SelectableAllergen as AllergenDisplayModel
import com.telneto.bread.common.utils.DialogContent

class AllergenConflictConfig (
        val confirmationModalData : DialogContent,
        val subtext : StringResource?,
        val removableAllergens: List<AllergenDisplayModel>?,
        val nonRemovableAllergens: List<AllergenDisplayModel>?,
        val subtextOne : StringResource? = null,
        val dismissible : Boolean = false,
        val showsCancel : Boolean = false){
    companion object {
        /**
         * Callers reach the builder through the class, for example
         * AllergenConflictConfig.factory.buildConfirmationConfig.
         */
        val factory = AllergenConflictModals
    }
}
