package allergen

import com.telneto.bread.common.models.SelectableAllergen

/**
 * The allergens the user marked that a product holds: those of its removable ingredients, those of
 * its fixed parts (allergen properties), and the names of its side's allergens.
 */
data class AllergenSummary(
    val removableAllergens: List<SelectableAllergen>,
    val nonRemovableAllergens: List<SelectableAllergen>,
    val sideAllergens: List<String>,
)
