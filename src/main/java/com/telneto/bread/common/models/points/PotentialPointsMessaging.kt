/*
 * Holds three strings, headline, loggedOut and signedIn, each of which may be null.
 */
package com.telneto.bread.common.models.points

data class PotentialPointsMessaging constructor(
    val headline: String?,
    val loggedOut: String?,
    val signedIn: String?
)
