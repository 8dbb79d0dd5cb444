/*
 * Pairs a DAO provider with a default-item allergen content persister; no methods are declared.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class OptSetDefaultItemPersister @Inject constructor(
    val optSetDefaultItemDao: DaoProvider,
    val defaultItemAllergenContentPersister: DefaultItemAllergenContentPersister
) {
}
