/*
 * Helpers for CafeSelectionManager. One copies the campus information onto a payment card's
 * institution fields; the other turns the cafe's time-zone id into a Joda DateTimeZone.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.PaymentCard
import logging.Logger2
import org.joda.time.DateTimeZone

fun CafeSelectionManager.applyCampusInformation(paymentCard: PaymentCard) {
    paymentCard.institutionLongName = getAAFESCampusInformation()?.name
    paymentCard.setInstitutionShortName(getAAFESCampusInformation()?.shortName)
    paymentCard.programName = getAAFESCampusInformation()?.programName
    paymentCard.providerName = getAAFESCampusInformation()?.provider
    paymentCard.tokenPostalCode = paymentCard.creditCardZip
}

/**
 * Null when the manager, cafe or id is missing, or when forID rejects the id, which is logged.
 */
fun resolveTimeZone(cafeSelectionManager: CafeSelectionManager?): DateTimeZone? = try {
    cafeSelectionManager?.cafe?.timeZone?.let {
        DateTimeZone.forID(it)
    }
} catch (error: Exception) {
    Logger2.d(error)
    null
}
