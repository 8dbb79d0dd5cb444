package models

import androidx.annotation.Keep

/**
 * An offer's availability as the offers service sends it (OfferDto.availability). Nothing reads
 * its contents, so like the offer's mobile, pickup and delivery parts it keeps only whether it was
 * present.
 */
@Keep
class CartResolver
