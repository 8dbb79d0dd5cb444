package unnamed

import androidx.annotation.Keep

/**
 * The body of the remedy offer asked for an order (RecoveryService.fetchRemedyOffer). Nothing in the app fills it yet, so it carries no fields.
 */
@Keep
class RemedyOfferRequest
