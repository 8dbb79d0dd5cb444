/*
 * Process-wide holder for one optional authentication attribute, which stays null until it is
 * assigned.
 */
package com.telneto.bread.network.models

import com.telneto.bread.common.models.AuthenticationResponse

object TimedOfferModelLastDisplayTimeModel {
    var timedOfferModalAttribute : AuthenticationResponse.Attribute? = null
}
