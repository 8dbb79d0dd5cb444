/*
 * Pairs a DAO provider with a replacement recommendations persister and declares no methods.
 */
package app.factory

import app.data.dao.DaoProvider
import javax.inject.Inject

class PlacardPersister @Inject constructor(
    val placardDao: DaoProvider,
    val replacementRecommendationsPersister: ReplacementRecommendationsPersister
) {
}
