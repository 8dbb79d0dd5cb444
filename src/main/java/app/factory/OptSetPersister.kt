/*
 * Bundles a DAO provider with persisters for default items, self-service swaps and entree-to-combo
 * maps, and declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class OptSetPersister @Inject constructor(
    val optSetsDao: DaoProvider,
    val optSetDefaultItemPersister: OptSetDefaultItemPersister,
    val selfServiceSwapPersister: SelfServiceSwapPersister,
    val entreeToComboMapPersister: EntreeToComboPersister
) {
}
