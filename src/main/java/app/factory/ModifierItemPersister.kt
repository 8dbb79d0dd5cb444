/*
 * Groups a DAO provider with variant and allergen persisters; the class declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class ModifierItemPersister @Inject constructor(
    val modifierItemDao: DaoProvider,
    val variantPersister: VariantPersister,
    val modifierItemAllergensPersister: ModifierItemAllergensPersister
) {
}
